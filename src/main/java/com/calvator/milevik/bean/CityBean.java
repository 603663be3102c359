/*
 * Adds a single city string to BaseBean; several request beans here extend it.
 */
package com.calvator.milevik.bean;

public class CityBean extends BaseBean {

	private static final long serialVersionUID = 5676168665835602354L;

	public String City;

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

}
