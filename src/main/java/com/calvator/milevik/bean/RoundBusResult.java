/*
 * Extends BaseResultBean with a Buses list of RoundBus; the setter keeps the passed list itself.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class RoundBusResult extends BaseResultBean {
	private static final long serialVersionUID = 9137271637149133248L;

	public ArrayList<RoundBus> Buses;

	public ArrayList<RoundBus> getBuses() {
		return Buses;
	}

	public void setBuses(ArrayList<RoundBus> buses) {
		Buses = buses;
	}
}
