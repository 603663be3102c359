/*
 * Leaf under HouseVersion with three float values, Age, Area and Price, exposed both as public
 * fields and through accessors.
 */
package com.calvator.milevik.bean.DataVersion;

public class TradeVersion {
	public float Age;
	public float Area;
	public float Price;
	public float getAge() {
		return Age;
	}
	public float getArea() {
		return Area;
	}
	public float getPrice() {
		return Price;
	}
	public void setAge(float age) {
		Age = age;
	}
	public void setArea(float area) {
		Area = area;
	}
	public void setPrice(float price) {
		Price = price;
	}
}
