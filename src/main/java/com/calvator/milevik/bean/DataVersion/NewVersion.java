/*
 * Leaf under HouseVersion holding four float values. DeliveryDate and NewStatus are plain floats
 * like the rest, so a caller gets a number here, not a date or flag object.
 */
package com.calvator.milevik.bean.DataVersion;

public class NewVersion {
    public float Area;
    public float DeliveryDate;
    public float NewStatus;
    public float Price;
	public float getArea() {
		return Area;
	}
	public float getDeliveryDate() {
		return DeliveryDate;
	}
	public float getNewStatus() {
		return NewStatus;
	}
	public float getPrice() {
		return Price;
	}
	public void setArea(float area) {
		Area = area;
	}
	public void setDeliveryDate(float deliveryDate) {
		DeliveryDate = deliveryDate;
	}
	public void setNewStatus(float newStatus) {
		NewStatus = newStatus;
	}
	public void setPrice(float price) {
		Price = price;
	}
}
