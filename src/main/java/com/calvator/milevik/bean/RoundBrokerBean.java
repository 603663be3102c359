/*
 * Extends CityBean with a map coordinate pair, a building reference, flags, a type code and an
 * integer cap. Every field is public, and its getter and setter read and write the same storage
 * without checks.
 */
package com.calvator.milevik.bean;

public class RoundBrokerBean extends CityBean {
	private static final long serialVersionUID = 1830065711051052460L;
	/**
	 * This is a primitive boolean, so it defaults to false and its getter takes the JavaBean "is"
	 * prefix (isIsRoundFill). The other fields are wrappers and stay null until set.
	 */
	public boolean IsRoundFill;
	public Double GisLat;
	public Double GisLng;
	public Boolean IsExpert;
	public Integer Limit;
	public Long BuildingId;
	public Integer Type;

	public Long getBuildingId() {
		return BuildingId;
	}

	public Double getGisLat() {
		return GisLat;
	}

	public Double getGisLng() {
		return GisLng;
	}
	public Boolean getIsExpert() {
		return IsExpert;
	}

	public Integer getLimit() {
		return Limit;
	}

	public Integer getType() {
		return Type;
	}
	public boolean isIsRoundFill() {
		return IsRoundFill;
	}
	public void setBuildingId(Long buildingId) {
		BuildingId = buildingId;
	}
	public void setGisLat(Double gisLat) {
		GisLat = gisLat;
	}
	public void setGisLng(Double gisLng) {
		GisLng = gisLng;
	}
	public void setIsExpert(Boolean isExpert) {
		IsExpert = isExpert;
	}
	public void setIsRoundFill(boolean isRoundFill) {
		IsRoundFill = isRoundFill;
	}
	public void setLimit(Integer limit) {
		Limit = limit;
	}

	public void setType(Integer type) {
		Type = type;
	}
}
