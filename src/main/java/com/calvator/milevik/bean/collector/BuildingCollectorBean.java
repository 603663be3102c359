/*
 * Extends BaserCollectorBean with one nested Building record, returned by reference and null until
 * setBuildingInfo is called.
 */
package com.calvator.milevik.bean.collector;

public class BuildingCollectorBean extends BaserCollectorBean{

	private static final long serialVersionUID = -476090146654747771L;
	public Building BuildingInfo;
	public Building getBuildingInfo() {
		return BuildingInfo;
	}
	public void setBuildingInfo(Building buildingInfo) {
		BuildingInfo = buildingInfo;
	}
	
	
}
