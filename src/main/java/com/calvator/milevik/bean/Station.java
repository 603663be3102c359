/*
 * Serializable point with a GisPosition Coord, a Long Id, a Long Index and a Name.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;

public class Station implements Serializable {

	private static final long serialVersionUID = -1720317195545736121L;
	public GisPosition Coord;
	public Long Id;
	/**
	 * Index is a Long wrapper, so it may be null; ordering or comparing stations by it needs a
	 * null check before unboxing.
	 */
	public Long Index;
	public String Name;
	
	public GisPosition getCoord() {
		return Coord;
	}
	public Long getId() {
		return Id;
	}
	public Long getIndex() {
		return Index;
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
	public void setIndex(Long index) {
		Index = index;
	}
	public void setName(String name) {
		Name = name;
	}
	
	

}
