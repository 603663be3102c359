/*
 * Adds a BuildingOpenDate string and an Integer BuildingStatus to the WebBuildingMapBean fields,
 * so an instance also carries every WebMapBean and CityBean field.
 */
package com.calvator.milevik.bean;

public class WebNewBuildingMapBean extends WebBuildingMapBean {
	private static final long serialVersionUID = -7279595414418514432L;
	public String BuildingOpenDate;
	public Integer BuildingStatus;
	public String getBuildingOpenDate() {
		return BuildingOpenDate;
	}
	public Integer getBuildingStatus() {
		return BuildingStatus;
	}
	public void setBuildingOpenDate(String buildingOpenDate) {
		BuildingOpenDate = buildingOpenDate;
	}
	public void setBuildingStatus(Integer buildingStatus) {
		BuildingStatus = buildingStatus;
	}
}
