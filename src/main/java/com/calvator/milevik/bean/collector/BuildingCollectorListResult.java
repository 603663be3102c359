/*
 * Paged result that carries the collected Building items in the public Buildings list, next to
 * what PageResultBean holds; the field stays null until set.
 */
package com.calvator.milevik.bean.collector;

import com.calvator.milevik.bean.PageResultBean;
import java.util.ArrayList;

/**
 * 我收藏的小区
 */
public class BuildingCollectorListResult extends PageResultBean {
	private static final long serialVersionUID = 3167275638275747714L;
	public ArrayList<Building> Buildings;

	public ArrayList<Building> getBuildings() {
		return Buildings;
	}

	public void setBuildings(ArrayList<Building> buildings) {
		Buildings = buildings;
	}
}
