/*
 * Request for a search around a point, holding a latitude/longitude pair, a distance, a direction
 * and a flag on the coordinate kind. Every field is boxed and may be null. The setters store
 * values as given, with no check that Lat lies within -90..90 or Lng within -180..180.
 */
package com.calvator.milevik.bean;

/**
 * 周边搜索
 * 
 */
public class RoundBean extends CityBean {
    /**
     * 方向
     */
    public Integer Direction;
    /**
     * 距离
     */
    public Integer Dist;
    /**
     * 当前是否GIS经纬度
     */
    public Boolean IsGisCoord;
    /**
     * 纬度
     */
    public Double Lat;
    /**
     * 经度
     */
    public Double Lng;

    public Integer getDirection() {
        return Direction;
    }

    public Integer getDist() {
        return Dist;
    }

    public Boolean getIsGisCoord() {
        return IsGisCoord;
    }

    public Double getLat() {
        return Lat;
    }

    public Double getLng() {
        return Lng;
    }

    public void setDirection(Integer direction) {
        Direction = direction;
    }

    public void setDist(Integer dist) {
        Dist = dist;
    }

    public void setIsGisCoord(Boolean isGisCoord) {
        IsGisCoord = isGisCoord;
    }

    public void setLat(Double lat) {
        Lat = lat;
    }

    public void setLng(Double lng) {
        Lng = lng;
    }

}
