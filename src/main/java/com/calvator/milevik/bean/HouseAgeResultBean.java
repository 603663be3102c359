/*
 * Wraps a list of AgesSection entries on top of BaseResultBean; the getter and setter share the
 * stored list reference directly.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class HouseAgeResultBean extends BaseResultBean {
	public ArrayList<AgesSection> AgesSection;

	public ArrayList<AgesSection> getAgesSection() {
		return AgesSection;
	}

	public void setAgesSection(ArrayList<AgesSection> agesSection) {
		this.AgesSection = agesSection;
	}

}
