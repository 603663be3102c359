/*
 * CityBean request extended by a region code, used to ask for the boards within that region.
 */
package com.calvator.milevik.bean;

/**
 * 按区县查询板块
 */
public class BoardBean extends CityBean {
	private static final long serialVersionUID = -651203574895259915L;
	public String RegionCode;

	public String getRegionCode() {
		return RegionCode;
	}

	public void setRegionCode(String regionCode) {
		RegionCode = regionCode;
	}
}
