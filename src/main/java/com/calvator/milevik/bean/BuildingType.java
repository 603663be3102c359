/*
 * Pairs a nullable Long id with a display name for one building type.
 */
package com.calvator.milevik.bean;

public class BuildingType {

	public Long Id;
	public String Name;

	public Long getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	public void setId(Long id) {
		Id = id;
	}

	public void setName(String name) {
		Name = name;
	}


}
