/*
 * Plain holder for two float values, HouseType and Price; unset fields read as 0.0f, not null.
 */
package com.calvator.milevik.bean.DataVersion;

public class BuildingVersion {
	public float HouseType;
	public float Price;
	public float getHouseType() {
		return HouseType;
	}
	public float getPrice() {
		return Price;
	}
	public void setHouseType(float houseType) {
		HouseType = houseType;
	}
	public void setPrice(float price) {
		Price = price;
	}
}
