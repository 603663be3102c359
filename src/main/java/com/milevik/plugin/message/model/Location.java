package com.milevik.plugin.message.model;

/**
 * 位置消息内容: {"name","addr","lng","lat"}
 */
public class Location {
	private String name;
	private String addr;
	private double lng;
	private double lat;

	public Location(String name, String addr, double lng, double lat) {
		this.name = name;
		this.addr = addr;
		this.lng = lng;
		this.lat = lat;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return addr;
	}

	public double getLng() {
		return lng;
	}

	public double getLat() {
		return lat;
	}
}
