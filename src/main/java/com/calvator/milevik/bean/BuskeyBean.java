/*
 * Holds a city-scoped keyword lookup with a nullable HasDirection flag; it declares its own
 * Keyword field, separate from other beans.
 */
package com.calvator.milevik.bean;

public class BuskeyBean extends CityListBean {

	public Boolean HasDirection;
	public String Keyword;

	public Boolean getHasDirection() {
		return HasDirection;
	}

	public String getKeyword() {
		return Keyword;
	}

	public void setHasDirection(Boolean hasDirection) {
		HasDirection = hasDirection;
	}

	public void setKeyword(String keyword) {
		Keyword = keyword;
	}

}
