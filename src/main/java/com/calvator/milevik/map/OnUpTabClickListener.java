package com.calvator.milevik.map;

import android.view.View;

/**
 * The "上行" tab of the station panel: the stations of that direction, its route drawn.
 */
public class OnUpTabClickListener implements View.OnClickListener {
	private final BusMapActivity activity;

	public OnUpTabClickListener(BusMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int direction = true ? 0 : 1;
		if (activity.busStationResult.getBusStations() != null
				&& activity.busStationResult.getBusStations().size() > direction
				&& activity.busStationResult.getBusStations().get(direction).getCoords() != null
				&& !activity.busStationResult.getBusStations().get(direction).getCoords().isEmpty()) {
			activity.baiduMap.clear();
			activity.stationMarker = null;
			activity.gisPositions = activity.busStationResult.getBusStations().get(direction).getCoords();
			activity.drawRoute();
		}
		activity.showStations(true, activity.params.get("priceName"), activity.params.get("roomName"));
	}
}
