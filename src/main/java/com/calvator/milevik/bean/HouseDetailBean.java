/*
 * Adds to CityBean a house Id, four Boolean flags and a RowsNum count, each with plain accessors
 * that do no checking.
 */
package com.calvator.milevik.bean;

public class HouseDetailBean extends CityBean {

	/**
	 * The flags are boxed Booleans, so each can be true, false, or null when never set; unboxing a
	 * null one in a condition throws NullPointerException.
	 */
	public Boolean HasBuildingRoundDist;

	public Boolean HasOtherHouse;

	public Boolean HasRoundBuilding;
	/**
	 * Id is a primitive long, defaulting to 0 until setId is called, unlike the nullable Integer
	 * RowsNum.
	 */
	public long Id;

	public Boolean IsRecommendSplit;

	public Integer RowsNum;

	public Boolean getHasBuildingRoundDist() {
		return HasBuildingRoundDist;
	}

	public Boolean getHasOtherHouse() {
		return HasOtherHouse;
	}

	public Boolean getHasRoundBuilding() {
		return HasRoundBuilding;
	}

	public long getId() {
		return Id;
	}

	public Boolean getIsRecommendSplit() {
		return IsRecommendSplit;
	}

	public Integer getRowsNum() {
		return RowsNum;
	}

	public void setHasBuildingRoundDist(Boolean hasBuildingRoundDist) {
		HasBuildingRoundDist = hasBuildingRoundDist;
	}

	public void setHasOtherHouse(Boolean hasOtherHouse) {
		HasOtherHouse = hasOtherHouse;
	}

	public void setHasRoundBuilding(Boolean hasRoundBuilding) {
		HasRoundBuilding = hasRoundBuilding;
	}

	public void setId(long id) {
		Id = id;
	}

	public void setIsRecommendSplit(Boolean isRecommendSplit) {
		IsRecommendSplit = isRecommendSplit;
	}

	public void setRowsNum(Integer rowsNum) {
		RowsNum = rowsNum;
	}

}
