/*
 * Serializable bus line with an id and a name; the id is a boxed Long, so it is null when absent
 * rather than 0.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;

/**
 * 公交线路
 */
public class Bus implements Serializable {
	private static final long serialVersionUID = -172237242060633201L;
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
