/*
 * Serializable local option holding a boxed code and a name, plus a latitude and longitude for
 * options that carry a place.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;

/**
 * 本地选项：代码、名称，常用地点另有坐标
 */
public class CustomInfo implements Serializable {
	private static final long serialVersionUID = -3470532647126757975L;
	public Integer Code;
	public String Name;
	/**
	 * Boxed so that an option without a place reads null here rather than 0.0.
	 */
	public Double Lat;
	public Double Lng;

	public Integer getCode() {
		return Code;
	}

	public String getName() {
		return Name;
	}

	public Double getLat() {
		return Lat;
	}

	public Double getLng() {
		return Lng;
	}

	public void setCode(Integer code) {
		Code = code;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setLat(Double lat) {
		Lat = lat;
	}

	public void setLng(Double lng) {
		Lng = lng;
	}
}
