/*
 * Result holding an ArrayList of City entries, returned as stored and null until set.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class OpenCitiesResultBean extends BaseResultBean {
	
	public ArrayList<City> Cities;

	public ArrayList<City> getCities() {
		return Cities;
	}

	public void setCities(ArrayList<City> Cities) {
		this.Cities = Cities;
	}

}
