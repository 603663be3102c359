/*
 * Wraps a list of BusStation records in a BaseResultBean; the list is passed through by reference
 * without copying.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class BusStationResult extends BaseResultBean {

	private static final long serialVersionUID = -8910748191974874837L;

	public ArrayList<BusStation> BusStations;

	public ArrayList<BusStation> getBusStations() {
		return BusStations;
	}

	public void setBusStations(ArrayList<BusStation> busStations) {
		BusStations = busStations;
	}

}
