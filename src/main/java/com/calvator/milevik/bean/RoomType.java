/*
 * Serializable floor-plan option with a string id and a name, both null until set.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;

/**
 * 户型
 */
public class RoomType implements Serializable {
	private static final long serialVersionUID = -29024395561433171L;
	public String Id;
	public String Name;

	public String getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	public void setId(String id) {
		Id = id;
	}

	public void setName(String name) {
		Name = name;
	}
}
