/*
 * Pair of a Long Id and a Name, exposed both as public fields and as matching accessors.
 */
package com.calvator.milevik.bean;

public class SchoolType {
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
