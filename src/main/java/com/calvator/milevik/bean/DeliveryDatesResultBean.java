/*
 * Wraps a list of DeliveryDate entries in a BaseResultBean; the getter returns the stored list
 * itself, not a copy.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class DeliveryDatesResultBean extends BaseResultBean {

	public ArrayList<DeliveryDate> DeliveryDates;

	public ArrayList<DeliveryDate> getDeliveryDates() {
		return DeliveryDates;
	}

	public void setDeliveryDates(ArrayList<DeliveryDate> deliveryDates) {
		DeliveryDates = deliveryDates;
	}

}
