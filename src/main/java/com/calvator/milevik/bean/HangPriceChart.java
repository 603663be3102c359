/*
 * Describes one building's chart data: an id and a name, plus label, rate and price lists for the
 * building and for the region. It implements Serializable directly, so Java serialization writes
 * every field, including the ArrayList contents, whose String, Float and Long elements are all
 * serializable. The setters keep the passed list reference rather than a copy.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HangPriceChart implements Serializable {
	/**
	 * Keeping this id fixed lets Java read previously serialized instances after fields are added.
	 * Changing it makes deserialization of older data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 8224346801781016217L;
	/**
	 * BuildingID is a primitive long, so a chart that was never given an id reports 0 rather than
	 * null.
	 */
	public long BuildingID;
	public String BuildingName;
	public ArrayList<String> Labels;
	public ArrayList<Float> BuildingRate;
	public ArrayList<Float> RegionRate;
	public ArrayList<Long> BuildingPrice;
	public ArrayList<Long> RegionPrice;

	public long getBuildingID() {
		return BuildingID;
	}

	public String getBuildingName() {
		return BuildingName;
	}

	public ArrayList<String> getLabels() {
		return Labels;
	}

	public void setLabels(ArrayList<String> labels) {
		this.Labels = labels;
	}

	public ArrayList<Float> getBuildingRate() {
		return BuildingRate;
	}

	public void setBuildingRate(ArrayList<Float> buildingRate) {
		this.BuildingRate = buildingRate;
	}

	public ArrayList<Float> getRegionRate() {
		return RegionRate;
	}

	public void setRegionRate(ArrayList<Float> regionRate) {
		this.RegionRate = regionRate;
	}

	public ArrayList<Long> getBuildingPrice() {
		return BuildingPrice;
	}

	public void setBuildingPrice(ArrayList<Long> buildingPrice) {
		this.BuildingPrice = buildingPrice;
	}

	public ArrayList<Long> getRegionPrice() {
		return RegionPrice;
	}

	public void setRegionPrice(ArrayList<Long> regionPrice) {
		this.RegionPrice = regionPrice;
	}

	public void setBuildingID(long buildingID) {
		this.BuildingID = buildingID;
	}

	public void setBuildingName(String buildingName) {
		this.BuildingName = buildingName;
	}

}
