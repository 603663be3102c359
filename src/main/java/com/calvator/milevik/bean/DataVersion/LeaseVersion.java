/*
 * Leaf of the tree under HouseVersion, holding three float values, Area, Price and Rentway, each
 * reading 0.0f when never set.
 */
package com.calvator.milevik.bean.DataVersion;

public class LeaseVersion {
    public float Area;
    public float Price;
    public float Rentway;
	public float getArea() {
		return Area;
	}
	public float getPrice() {
		return Price;
	}
	public float getRentway() {
		return Rentway;
	}
	public void setArea(float area) {
		Area = area;
	}
	public void setPrice(float price) {
		Price = price;
	}
	public void setRentway(float rentway) {
		Rentway = rentway;
	}
}
