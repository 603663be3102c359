/*
 * Describes one city by name, region code, domain string and a coordinate pair held as nullable
 * Doubles. Nothing is checked or derived: each accessor only reads or writes its field, and the
 * public fields can also be changed directly.
 */
package com.calvator.milevik.bean;

public class City {

	public String Domain;
	public Double GisLat;
	public Double GisLng;
	public String Name;
	public String RegionCode;

	public String getDomain() {
		return Domain;
	}

	public Double getGisLat() {
		return GisLat;
	}

	public Double getGisLng() {
		return GisLng;
	}

	public String getName() {
		return Name;
	}

	public String getRegionCode() {
		return RegionCode;
	}

	public void setDomain(String domain) {
		Domain = domain;
	}

	public void setGisLat(Double gisLat) {
		GisLat = gisLat;
	}

	public void setGisLng(Double gisLng) {
		GisLng = gisLng;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setRegionCode(String regionCode) {
		RegionCode = regionCode;
	}

}
