/*
 * Describes one subway line as a list of GisPosition Coords plus its SubwayStation list, an Id and
 * a Name; SingleSubwayLineResultBean and SubwayLineResultBean carry it. It is not Serializable,
 * unlike Station.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class SubwayLine {
	/**
	 * Both lists stay null until set, so a line built without them has neither.
	 */
	public ArrayList<GisPosition> Coords;
	public Long Id;
	public String Name;
	public ArrayList<SubwayStation> Stations;

	public ArrayList<GisPosition> getCoords() {
		return Coords;
	}

	public Long getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	public ArrayList<SubwayStation> getStations() {
		return Stations;
	}

	public void setCoords(ArrayList<GisPosition> coords) {
		Coords = coords;
	}

	public void setId(Long id) {
		Id = id;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setStations(ArrayList<SubwayStation> stations) {
		Stations = stations;
	}
}
