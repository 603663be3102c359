/*
 * Extends CityBean with two primitive boolean switches, both false by default. Their getters take
 * the "is" prefix, giving isIsWithCoord and isIsWithStaions.
 */
package com.calvator.milevik.bean;

public class SubwayLineBean extends CityBean {
	public boolean IsWithCoord;
	public boolean IsWithStaions;

	public boolean isIsWithCoord() {
		return IsWithCoord;
	}

	public boolean isIsWithStaions() {
		return IsWithStaions;
	}

	public void setIsWithCoord(boolean isWithCoord) {
		IsWithCoord = isWithCoord;
	}

	public void setIsWithStaions(boolean isWithStaions) {
		IsWithStaions = isWithStaions;
	}
}
