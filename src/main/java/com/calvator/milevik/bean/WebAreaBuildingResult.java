/*
 * Extends BaseResultBean with two lists: Building holds WebAreaBuilding entries and Unit holds
 * WebHotSpot entries.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class WebAreaBuildingResult extends BaseResultBean {
	private static final long serialVersionUID = 2005315833347805375L;
	public ArrayList<WebAreaBuilding> Building;
	public ArrayList<WebHotSpot> Unit;
	public ArrayList<WebAreaBuilding> getBuilding() {
		return Building;
	}
	/**
	 * Returns the stored list by reference, so callers see later changes to it and their own
	 * changes reach this bean.
	 */
	public ArrayList<WebHotSpot> getUnit() {
		return Unit;
	}
	public void setBuilding(ArrayList<WebAreaBuilding> building) {
		Building = building;
	}
	public void setUnit(ArrayList<WebHotSpot> unit) {
		Unit = unit;
	}
	
}
