/*
 * Extends CityBean with a building reference and a coordinate pair.
 */
package com.calvator.milevik.bean;

public class RoundInfoBean extends CityBean {

	public Long BuildingId;
	/**
	 * These are primitive doubles, so an unset pair reads 0.0, 0.0, the same as a real zero point.
	 */
	public double GisLat;
	public double GisLng;

	public Long getBuildingId() {
		return BuildingId;
	}

	public double getGisLat() {
		return GisLat;
	}

	public double getGisLng() {
		return GisLng;
	}

	public void setBuildingId(Long buildingId) {
		BuildingId = buildingId;
	}

	public void setGisLat(double gisLat) {
		GisLat = gisLat;
	}

	public void setGisLng(double gisLng) {
		GisLng = gisLng;
	}
}
