/*
 * One rental way as an id and a name, the element type of the LeaseWayResultBean list. Both fields
 * are null until set.
 */
package com.calvator.milevik.bean;

/**
 * 出租方式实体类
 * 
 * @ClassName: LeaseWay
 */
public class LeaseWay {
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
