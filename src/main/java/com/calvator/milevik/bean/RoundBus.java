/*
 * Serializable record of an Integer Direction, a Long Id and a Name. Stored copies read back only
 * while the serialVersionUID stays unchanged.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;

public class RoundBus implements Serializable {

	private static final long serialVersionUID = -7730876587685101391L;
	public Integer Direction;
	public Long Id;
	public String Name;

	public Integer getDirection() {
		return Direction;
	}

	public Long getId() {
		return Id;
	}

	public String getName() {
		return Name;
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
}
