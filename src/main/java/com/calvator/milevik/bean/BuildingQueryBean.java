/*
 * Holds the parameters of a city-scoped building search: a keyword, a nullable BoostField and two
 * switches for extra data.
 */
package com.calvator.milevik.bean;

public class BuildingQueryBean extends CityListBean {

	public Integer BoostField;
	public String Keyword;
	/**
	 * These are primitive booleans, so an unset flag reads as false rather than null.
	 */
	public boolean IsGetAddress;
	public boolean IsGetGis;

	public Integer getBoostField() {
		return BoostField;
	}

	public String getKeyword() {
		return Keyword;
	}

	public boolean isIsGetAddress() {
		return IsGetAddress;
	}

	public boolean isIsGetGis() {
		return IsGetGis;
	}

	public void setBoostField(Integer boostField) {
		BoostField = boostField;
	}

	public void setIsGetAddress(boolean isGetAddress) {
		IsGetAddress = isGetAddress;
	}

	public void setIsGetGis(boolean isGetGis) {
		IsGetGis = isGetGis;
	}

	public void setKeyword(String keyword) {
		Keyword = keyword;
	}

}
