/*
 * An id and name pair for one house type, as listed by HouseTypesResultBean. Both fields are boxed
 * and null until set.
 */
package com.calvator.milevik.bean;

public class House_Type {

	public Long Id;
	public String Name;

	public Long getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	public void setId(Long id) {
		this.Id = id;
	}

	public void setName(String name) {
		this.Name = name;
	}
}
