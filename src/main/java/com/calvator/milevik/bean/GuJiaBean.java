/*
 * Holds a set of property attributes added on top of what CityBean carries. Each attribute is a
 * public field with a matching get/set pair. Every getter returns its field unchanged and every
 * setter overwrites it with no checks, conversion or defaults, so writing the field directly and
 * calling the setter have the same effect.
 */
package com.calvator.milevik.bean;

public class GuJiaBean extends CityBean {
	private static final long serialVersionUID = -1618527550759344814L;

	public String filter;
	public String renovation;
	public String toward;
	public String house_type;
	/**
	 * The numeric fields use boxed types, so null marks a value that was never set, which is
	 * distinct from 0; callers unboxing them into int or float must check for null first.
	 */
	public Integer builted_time;
	public Integer floor;
	public Integer totalfloor;
	/**
	 * area is a Float, not a double, and the setter takes null or any float, including negative or
	 * NaN values, because nothing validates it.
	 */
	public Float area;
	public Integer hall;
	public Integer toilet;
	public Integer room_type;
	public String floor_building;
	public String house_number;

	public Float getArea() {
		return area;
	}

	public Integer getBuilted_time() {
		return builted_time;
	}

	public String getFilter() {
		return filter;
	}

	public Integer getFloor() {
		return floor;
	}

	public String getFloor_building() {
		return floor_building;
	}

	public Integer getHall() {
		return hall;
	}

	public String getHouse_number() {
		return house_number;
	}

	public String getHouse_type() {
		return house_type;
	}

	public String getRenovation() {
		return renovation;
	}

	public Integer getRoom_type() {
		return room_type;
	}

	public Integer getToilet() {
		return toilet;
	}

	public Integer getTotalfloor() {
		return totalfloor;
	}

	public String getToward() {
		return toward;
	}

	public void setArea(Float area) {
		this.area = area;
	}

	public void setBuilted_time(Integer builted_time) {
		this.builted_time = builted_time;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public void setFloor(Integer floor) {
		this.floor = floor;
	}

	public void setFloor_building(String floor_building) {
		this.floor_building = floor_building;
	}

	public void setHall(Integer hall) {
		this.hall = hall;
	}

	public void setHouse_number(String house_number) {
		this.house_number = house_number;
	}

	public void setHouse_type(String house_type) {
		this.house_type = house_type;
	}

	public void setRenovation(String renovation) {
		this.renovation = renovation;
	}

	public void setRoom_type(Integer room_type) {
		this.room_type = room_type;
	}

	public void setToilet(Integer toilet) {
		this.toilet = toilet;
	}

	public void setTotalfloor(Integer totalfloor) {
		this.totalfloor = totalfloor;
	}

	public void setToward(String toward) {
		this.toward = toward;
	}
}
