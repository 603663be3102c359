/*
 * Serializable pair of a Long Id and a Name, held in lists by SimpleResult.ServiceBuildings; the
 * accessors add no checks.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;

public class ServiceBuilding implements Serializable {

	private static final long serialVersionUID = 399885080627714359L;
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
