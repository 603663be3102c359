/*
 * Each board marker gets its own listener holding that marker and its position. A click on that
 * marker animates the map to the position at zoom 17.
 */
package com.calvator.milevik.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

/**
 * A board's bubble: the map zooms into the board (level 17), where its estates load.
 */
public class BoardMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	private final HouseMapActivity activity;
	private final Marker marker;
	private final LatLng position;

	public BoardMarkerClickListener(HouseMapActivity activity, Marker marker, LatLng position) {
		this.activity = activity;
		this.marker = marker;
		this.position = position;
	}

	@Override
	public boolean onMarkerClick(Marker clicked) {
		// Returning false for any other marker leaves that click unconsumed; true below consumes
		// it.
		if (clicked != marker) {
			return false;
		}
		activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(position, 17.0f));
		return true;
	}
}
