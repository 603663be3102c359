/*
 * Carries a PageResultBean plus a list of buildings, each a small record of id, name, address and
 * coordinates.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class BuildingQueryResultBean extends PageResultBean {

	private static final long serialVersionUID = -996227447676357961L;

	/**
	 * Inside this file Building resolves to the nested class below, not to any package-level
	 * Building type, because a member class shadows it.
	 */
	public ArrayList<Building> Buildings;

	public ArrayList<Building> getBuildings() {
		return Buildings;
	}

	public void setBuildings(ArrayList<Building> buildings) {
		Buildings = buildings;
	}

	/**
	 * Non-static, so each instance is bound to an enclosing result bean and has to be created
	 * through one.
	 */
	public class Building {
		public String Address;
		public double GisLat;
		public double GisLng;
		public long Id;
		public String Name;

		public String getAddress() {
			return Address;
		}

		public double getGisLat() {
			return GisLat;
		}

		public double getGisLng() {
			return GisLng;
		}

		public long getId() {
			return Id;
		}

		public String getName() {
			return Name;
		}

		public void setAddress(String address) {
			Address = address;
		}

		public void setGisLat(double gisLat) {
			GisLat = gisLat;
		}

		public void setGisLng(double gisLng) {
			GisLng = gisLng;
		}

		public void setId(long id) {
			Id = id;
		}

		public void setName(String name) {
			Name = name;
		}
	}
}
