/*
 * Adds a primitive long BuildingId, 0 until set, to CityListBean's fields.
 */
package com.calvator.milevik.bean;

public class BuildingExchangeBean extends CityListBean {
	public long BuildingId;

	public long getBuildingId() {
		return BuildingId;
	}

	public void setBuildingId(long buildingId) {
		BuildingId = buildingId;
	}
	
}
