/*
 * Root of a float-valued tree. It keeps five float fields of its own and holds BuildingVersion,
 * HouseVersion and SchoolVersion as child objects, and HouseVersion in turn holds the lease, new
 * and trade children. Each getter returns the stored reference and each setter replaces it, so
 * public field access and the accessors act on the same state.
 */
package com.calvator.milevik.bean.DataVersion;

import com.calvator.milevik.bean.BaseResultBean;

public class DataVersionResult extends BaseResultBean {

	private static final long serialVersionUID = -5962099879403444587L;
	public float Board;
    /**
     * Child objects start as null until set, so callers must check them before reading their
     * fields.
     */
    public BuildingVersion Building;
    public float Cities;
    public HouseVersion House;
    public float Rate;
    public float Region;
    public SchoolVersion School;
    public float Subway;
	public float getBoard() {
		return Board;
	}
	public BuildingVersion getBuilding() {
		return Building;
	}
	public float getCities() {
		return Cities;
	}
	public HouseVersion getHouse() {
		return House;
	}
	public float getRate() {
		return Rate;
	}
	public float getRegion() {
		return Region;
	}
	public SchoolVersion getSchool() {
		return School;
	}
	public float getSubway() {
		return Subway;
	}
	public void setBoard(float board) {
		Board = board;
	}
	public void setBuilding(BuildingVersion building) {
		Building = building;
	}
	public void setCities(float cities) {
		Cities = cities;
	}
	public void setHouse(HouseVersion house) {
		House = house;
	}
	public void setRate(float rate) {
		Rate = rate;
	}
	public void setRegion(float region) {
		Region = region;
	}
	public void setSchool(SchoolVersion school) {
		School = school;
	}
	public void setSubway(float subway) {
		Subway = subway;
	}
}
