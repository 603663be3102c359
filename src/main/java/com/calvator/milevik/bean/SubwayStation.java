/*
 * Pairs a GisPosition Coord with an Id and a Name; SubwayLine.Stations holds these, and Coord
 * stays null until set.
 */
package com.calvator.milevik.bean;

public class SubwayStation {
	public GisPosition Coord;
	public Long Id;
	public String Name;

	public GisPosition getCoord() {
		return Coord;
	}

	public Long getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	public void setCoord(GisPosition coord) {
		Coord = coord;
	}

	public void setId(Long id) {
		Id = id;
	}

	public void setName(String name) {
		Name = name;
	}
}
