/*
 * Wraps a list of BuildingType entries in a BaseResultBean, exposed under the property name
 * HouseTypes rather than BuildingTypes.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class BuildingTypesResult extends BaseResultBean {

	private static final long serialVersionUID = 331547866925510220L;

	public ArrayList<BuildingType> HouseTypes;

	public ArrayList<BuildingType> getHouseTypes() {
		return HouseTypes;
	}

	public void setHouseTypes(ArrayList<BuildingType> houseTypes) {
		HouseTypes = houseTypes;
	}

}
