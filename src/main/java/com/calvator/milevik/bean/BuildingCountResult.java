/*
 * Result holder with three separate lists, for building, bus station and subway station counts, on
 * top of BaseResultBean.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class BuildingCountResult extends BaseResultBean {
	private static final long serialVersionUID = 7264676543681481321L;
	/**
	 * Each list is set and read on its own; any of them may be null when not filled, so check
	 * before iterating.
	 */
	public ArrayList<BuildingCount> BuildingsCount;
	public ArrayList<BusStationCount> BusStationsCount;
	public ArrayList<SubwayStationCount> SubwayStationsCount;
	public ArrayList<BuildingCount> getBuildingsCount() {
		return BuildingsCount;
	}
	public ArrayList<BusStationCount> getBusStationsCount() {
		return BusStationsCount;
	}
	public ArrayList<SubwayStationCount> getSubwayStationsCount() {
		return SubwayStationsCount;
	}
	public void setBuildingsCount(ArrayList<BuildingCount> buildingsCount) {
		BuildingsCount = buildingsCount;
	}
	public void setBusStationsCount(ArrayList<BusStationCount> busStationsCount) {
		BusStationsCount = busStationsCount;
	}
	public void setSubwayStationsCount(
			ArrayList<SubwayStationCount> subwayStationsCount) {
		SubwayStationsCount = subwayStationsCount;
	}
}
