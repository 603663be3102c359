package com.calvator.milevik.map;

import android.view.View;

/**
 * A direction tab of the station panel ("上行" is the line's first direction, "下行" its second):
 * the stations of that direction, its route drawn.
 */
class DirectionTabClickListener implements View.OnClickListener {
	private final BusMapActivity activity;
	private final boolean up;

	DirectionTabClickListener(BusMapActivity activity, boolean up) {
		this.activity = activity;
		this.up = up;
	}

	@Override
	public void onClick(View v) {
		int direction = up ? 0 : 1;
		if (activity.busStationResult.getBusStations() != null
				&& activity.busStationResult.getBusStations().size() > direction
				&& activity.busStationResult.getBusStations().get(direction).getCoords() != null
				&& !activity.busStationResult.getBusStations().get(direction).getCoords().isEmpty()) {
			activity.baiduMap.clear();
			activity.stationMarker = null;
			activity.gisPositions = activity.busStationResult.getBusStations().get(direction).getCoords();
			activity.drawRoute();
		}
		activity.showStations(up, activity.params.get("priceName"), activity.params.get("roomName"));
	}
}
