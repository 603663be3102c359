// Stand-in for the Baidu SDK class com.baidu.mapapi.map.MapStatus: the map's centre, zoom level and visible box.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {

	public final LatLng target;
	public final float zoom;
	public final LatLngBounds bound;

	MapStatus(LatLng target, float zoom, LatLngBounds bound) {
		this.target = target;
		this.zoom = zoom;
		this.bound = bound;
	}

	@Override
	public String toString() {
		return "target: " + target + ", zoom: " + zoom + ", bound: " + bound;
	}
}
