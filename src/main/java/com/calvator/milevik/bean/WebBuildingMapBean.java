/*
 * Adds a String BuildingPrice, a Long BuildingType and a String RegionCode to the fields inherited
 * from WebMapBean, with plain accessors.
 */
package com.calvator.milevik.bean;

public class WebBuildingMapBean extends WebMapBean {
	private static final long serialVersionUID = -3638386795466517183L;
	public String BuildingPrice;
	/**
	 * This is a Long, while TradeBuilding keeps BuildingType as a String; no conversion between
	 * the two exists in these beans.
	 */
	public Long BuildingType;
	public String RegionCode;
	public String getBuildingPrice() {
		return BuildingPrice;
	}
	public Long getBuildingType() {
		return BuildingType;
	}
	public String getRegionCode() {
		return RegionCode;
	}
	public void setBuildingPrice(String buildingPrice) {
		BuildingPrice = buildingPrice;
	}
	public void setBuildingType(Long buildingType) {
		BuildingType = buildingType;
	}
	public void setRegionCode(String regionCode) {
		RegionCode = regionCode;
	}
}
