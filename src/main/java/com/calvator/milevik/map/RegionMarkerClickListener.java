/*
 * Zooms the map to level 15, centred on a region's position, when that region's own marker is
 * tapped. The two public constructors differ only in which map activity supplies the BaiduMap.
 */
package com.calvator.milevik.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

/**
 * A region's bubble: the map zooms into the region (level 15), where its boards or estates load.
 */
public class RegionMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	private final BaiduMap baiduMap;
	private final Marker marker;
	private final LatLng position;

	public RegionMarkerClickListener(HouseMapActivity activity, Marker marker, LatLng position) {
		this(activity.baiduMap, marker, position);
	}

	public RegionMarkerClickListener(SchoolHouseMapActivity activity, Marker marker, LatLng position) {
		this(activity.baiduMap, marker, position);
	}

	private RegionMarkerClickListener(BaiduMap baiduMap, Marker marker, LatLng position) {
		this.baiduMap = baiduMap;
		this.marker = marker;
		this.position = position;
	}

	@Override
	public boolean onMarkerClick(Marker clicked) {
		// The listener compares by identity with the one marker it was built for. Returning false
		// for any other marker leaves that tap unhandled here.
		if (clicked != marker) {
			return false;
		}
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(position, 15.0f));
		return true;
	}
}
