/*
 * Carries a PageResultBean plus a list of Building entries, which the getter and setter pass by
 * reference rather than copying.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class BuildingListResult extends PageResultBean {

	private static final long serialVersionUID = 5005141118193423658L;

	public ArrayList<Building> List;

	public ArrayList<Building> getList() {
		return List;
	}

	public void setList(ArrayList<Building> list) {
		List = list;
	}

}
