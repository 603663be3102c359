/*
 * Records a single stop with its id, name, coordinates and a count. Every field is a primitive or
 * a String, so an unset number reads as 0 and coordinates of 0.0 cannot be told apart from missing
 * ones.
 */
package com.calvator.milevik.bean;

public class BusStationCount {

	public long Count;
	public double GisLat;
	public double GisLng;
	public long StopId;
	public String StopName;

	public long getCount() {
		return Count;
	}

	public double getGisLat() {
		return GisLat;
	}

	public double getGisLng() {
		return GisLng;
	}

	public long getStopId() {
		return StopId;
	}

	public String getStopName() {
		return StopName;
	}

	public void setCount(long count) {
		Count = count;
	}

	public void setGisLat(double gisLat) {
		GisLat = gisLat;
	}

	public void setGisLng(double gisLng) {
		GisLng = gisLng;
	}

	public void setStopId(long stopId) {
		StopId = stopId;
	}

	public void setStopName(String stopName) {
		StopName = stopName;
	}

}
