/*
 * Holds one serializable latitude and longitude pair as primitive doubles, so an unset point reads
 * as 0.0, 0.0.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;

public class GisPosition implements Serializable {

	private static final long serialVersionUID = 8371491398978892469L;

	public double Lat;
	public double Lng;

	public double getLat() {
		return Lat;
	}

	public double getLng() {
		return Lng;
	}

	public void setLat(double lat) {
		Lat = lat;
	}

	public void setLng(double lng) {
		Lng = lng;
	}

}
