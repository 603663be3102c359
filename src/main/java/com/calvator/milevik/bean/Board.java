/*
 * Named item with a Long Id and a latitude and longitude. Each coordinate is a boxed Double that
 * stays null until set, so callers must check it before doing arithmetic.
 */
package com.calvator.milevik.bean;

public class Board {

    public Double GisLat;

    public Double GisLng;

    public Long Id;

    public String Name;

    public Double getGisLat() {
        return GisLat;
    }

    public Double getGisLng() {
        return GisLng;
    }

    public Long getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public void setGisLat(Double GisLat) {
        this.GisLat = GisLat;
    }

    public void setGisLng(Double GisLng) {
        this.GisLng = GisLng;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

}
