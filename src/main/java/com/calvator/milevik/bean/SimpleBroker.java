/*
 * One broker in a list: name, photo, company, level, and the boards and buildings the broker
 * serves. Unlike the other beans here it does not implement Serializable, so it cannot be put into
 * a Bundle as a Serializable.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

/**
 * 经纪人列表的一项
 */
public class SimpleBroker {
	public String Name;
	public String Photo;
	public String CompanyName;
	/**
	 * Level is boxed, so it can be null, and unboxing it without a check throws.
	 */
	public Integer Level;
	/**
	 * Both service lists stay null until set.
	 */
	public ArrayList<ServiceBoard> ServiceBoards;
	public ArrayList<ServiceBuilding> ServiceBuildings;

	public String getName() {
		return Name;
	}

	public String getPhoto() {
		return Photo;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public Integer getLevel() {
		return Level;
	}

	public ArrayList<ServiceBoard> getServiceBoards() {
		return ServiceBoards;
	}

	public ArrayList<ServiceBuilding> getServiceBuildings() {
		return ServiceBuildings;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setPhoto(String photo) {
		Photo = photo;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	public void setLevel(Integer level) {
		Level = level;
	}

	public void setServiceBoards(ArrayList<ServiceBoard> serviceBoards) {
		ServiceBoards = serviceBoards;
	}

	public void setServiceBuildings(ArrayList<ServiceBuilding> serviceBuildings) {
		ServiceBuildings = serviceBuildings;
	}
}
