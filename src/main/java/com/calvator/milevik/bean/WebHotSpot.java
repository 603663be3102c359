/*
 * Serializable record of one hot spot: an id, full and short names, two Long Epos coordinates and
 * a GisLat/GisLng pair, each a public field with a plain getter and setter.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;

public class WebHotSpot implements Serializable {

	private static final long serialVersionUID = -1576155302624879280L;
	
	public Long EposX;
	public Long EposY;
	public Double GisLat;
	public Double GisLng;
	public String HotName;
	public Long id;
	/**
	 * ShortHotName is stored independently of HotName; nothing derives one from the other.
	 */
	public String ShortHotName;
	public Long getEposX() {
		return EposX;
	}
	public Long getEposY() {
		return EposY;
	}
	public Double getGisLat() {
		return GisLat;
	}
	public Double getGisLng() {
		return GisLng;
	}
	public String getHotName() {
		return HotName;
	}
	public Long getId() {
		return id;
	}
	public String getShortHotName() {
		return ShortHotName;
	}
	public void setEposX(Long eposX) {
		EposX = eposX;
	}
	public void setEposY(Long eposY) {
		EposY = eposY;
	}
	public void setGisLat(Double gisLat) {
		GisLat = gisLat;
	}
	public void setGisLng(Double gisLng) {
		GisLng = gisLng;
	}
	public void setHotName(String hotName) {
		HotName = hotName;
	}
	/**
	 * Uses this.id because the parameter hides the lowercase field of the same name.
	 */
	public void setId(Long id) {
		this.id = id;
	}
	public void setShortHotName(String shortHotName) {
		ShortHotName = shortHotName;
	}
	
	
}
