/*
 * Pairs a primitive long Count with a long Id; both read 0 until set.
 */
package com.calvator.milevik.bean;

public class SubwayStationCount {
	public long Count;
	public long Id;

	public long getCount() {
		return Count;
	}

	public long getId() {
		return Id;
	}

	public void setCount(long count) {
		Count = count;
	}

	public void setId(long id) {
		Id = id;
	}
}
