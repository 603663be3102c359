/*
 * Serializable record of one building in an area result, carrying a name, two average-price
 * values, two Long Epos coordinates, a GisLat/GisLng pair, a TrackEposStr string and an id. The
 * accessors only read or write the public fields, with no checks.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;

public class WebAreaBuilding implements Serializable {

	private static final long serialVersionUID = -841009882039396245L;
	
	public Double BuildAvgPrice;
	public String BuildingName;
	public Long EposX;
	public Long EposY;
	public Double GisLat;
	public Double GisLng;
	/**
	 * BuildAvgPrice is a Double but RandAvgPrice is a String, so the two cannot be compared
	 * without parsing.
	 */
	public String RandAvgPrice;
	public String TrackEposStr;
	public Long id;
	
	public Double getBuildAvgPrice() {
		return BuildAvgPrice;
	}
	public String getBuildingName() {
		return BuildingName;
	}
	public Long getEposX() {
		return EposX;
	}
	public Long getEposY() {
		return EposY;
	}
	public Double getGisLat() {
		return GisLat;
	}
	public Double getGisLng() {
		return GisLng;
	}
	public Long getId() {
		return id;
	}
	public String getRandAvgPrice() {
		return RandAvgPrice;
	}
	public String getTrackEposStr() {
		return TrackEposStr;
	}
	public void setBuildAvgPrice(Double buildAvgPrice) {
		BuildAvgPrice = buildAvgPrice;
	}
	public void setBuildingName(String buildingName) {
		BuildingName = buildingName;
	}
	public void setEposX(Long eposX) {
		EposX = eposX;
	}
	public void setEposY(Long eposY) {
		EposY = eposY;
	}
	public void setGisLat(Double gisLat) {
		GisLat = gisLat;
	}
	public void setGisLng(Double gisLng) {
		GisLng = gisLng;
	}
	/**
	 * this. is needed because the parameter shares the lowercase field name id; a bare id = id
	 * would only reassign the parameter.
	 */
	public void setId(Long id) {
		this.id = id;
	}
	public void setRandAvgPrice(String randAvgPrice) {
		RandAvgPrice = randAvgPrice;
	}
	public void setTrackEposStr(String trackEposStr) {
		TrackEposStr = trackEposStr;
	}
}
