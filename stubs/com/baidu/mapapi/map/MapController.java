// Stand-in for the Baidu SDK class com.baidu.mapapi.map.MapController (map SDK v2): moves the map's kept status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

	private final BaiduMap map;

	MapController(BaiduMap map) {
		this.map = map;
	}

	public void setZoom(float zoom) {
		map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(map.getMapStatus().target, zoom));
	}

	public void enableClick(boolean enable) {
		map.clickEnabled = enable;
	}

	public void setCenter(GeoPoint point) {
		map.setMapStatus(MapStatusUpdateFactory.newLatLng(
				new LatLng(point.getLatitudeE6() / 1E6, point.getLongitudeE6() / 1E6)));
	}
}
