/*
 * Pairs a nullable Long id with a name for one entry of a direct section list.
 */
package com.calvator.milevik.bean;

public class Direct {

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
