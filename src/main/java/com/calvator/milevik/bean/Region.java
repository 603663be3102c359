/*
 * Administrative region entry holding a code, a name and a latitude/longitude pair. The
 * coordinates are boxed Doubles, so a region may lack them, and the setters accept any value, with
 * no range check against -90..90 or -180..180.
 */
package com.calvator.milevik.bean;

/**
 * 行政区域
 * 
 */
public class Region {
    /**
     * 行政区域编码
     */
    public String Code;

    /**
     * 纬度
     */
    public Double GisLat;

    /**
     * 经度
     */
    public Double GisLng;

    /**
     * 行政区域名称
     */
    public String Name;

    public String getCode() {
        return Code;
    }

    public Double getGisLat() {
        return GisLat;
    }

    public Double getGisLng() {
        return GisLng;
    }

    public String getName() {
        return Name;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setGisLat(Double gisLat) {
        GisLat = gisLat;
    }

    public void setGisLng(Double gisLng) {
        GisLng = gisLng;
    }

    public void setName(String name) {
        Name = name;
    }

}
