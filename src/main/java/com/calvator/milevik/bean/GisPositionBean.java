/*
 * Holds a coordinate pair as BigDecimal rather than GisPosition's doubles, so values keep their
 * exact decimal digits.
 */
package com.calvator.milevik.bean;

import java.math.BigDecimal;

public class GisPositionBean {

	public BigDecimal Lat;
	public BigDecimal Lng;

	public BigDecimal getLat() {
		return Lat;
	}

	public BigDecimal getLng() {
		return Lng;
	}

	public void setLat(BigDecimal lat) {
		Lat = lat;
	}

	public void setLng(BigDecimal lng) {
		Lng = lng;
	}

}
