/*
 * Plain holder for coordinates, a Long Id and a Name, with accessors over the public fields. The
 * coordinates are Double wrappers, so an absent position stays null instead of reading as 0.0.
 */
package com.calvator.milevik.bean;

public class School {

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

	public void setGisLat(Double gisLat) {
		GisLat = gisLat;
	}

	public void setGisLng(Double gisLng) {
		GisLng = gisLng;
	}

	public void setId(Long id) {
		Id = id;
	}

	public void setName(String name) {
		Name = name;
	}
}
