/*
 * Result holding the list of House_Type entries. The getter hands back the stored ArrayList
 * itself, which is null until set.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class HouseTypesResultBean extends BaseResultBean {
	public ArrayList<House_Type> HouseTypes;
	public ArrayList<House_Type> getHouseTypes() {
		return HouseTypes;
	}

	public void setHouseTypes(ArrayList<House_Type> HouseTypes) {
		this.HouseTypes = HouseTypes;
	}
}
