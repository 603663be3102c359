/*
 * Holds a serializable record with an id, name, direction, a list of GisPosition coordinates and a
 * list of Station entries.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BusStation implements Serializable {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 8149538098785270996L;

	/**
	 * Both lists are stored and returned by reference, so changing a returned list changes this
	 * object.
	 */
	public ArrayList<GisPosition> Coords;
	public Integer Direction;
	public Long Id;
	public String Name;
	public ArrayList<Station> Stations;

	public ArrayList<GisPosition> getCoords() {
		return Coords;
	}

	public Integer getDirection() {
		return Direction;
	}

	public Long getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	public ArrayList<Station> getStations() {
		return Stations;
	}

	public void setCoords(ArrayList<GisPosition> coords) {
		Coords = coords;
	}

	public void setDirection(Integer direction) {
		Direction = direction;
	}

	public void setId(Long id) {
		Id = id;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setStations(ArrayList<Station> stations) {
		Stations = stations;
	}

}
