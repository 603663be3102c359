/*
 * Wraps a list of Direct entries in a BaseResultBean under the property name DirectSection, passed
 * by reference.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class DirectSectionResultBean extends BaseResultBean {

	public ArrayList<Direct> DirectSection;

	public ArrayList<Direct> getDirectSection() {
		return DirectSection;
	}

	public void setDirectSection(ArrayList<Direct> directSection) {
		DirectSection = directSection;
	}

}
