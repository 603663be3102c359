/*
 * Gives the shared route-drawing base a driving route line to draw and fixes the colour of that
 * line.
 */
package com.calvator.milevik.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * 驾车路线的图层。
 */
public class DrivingRouteOverlay extends RouteOverlayBase {

	public DrivingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setRouteLine(DrivingRouteLine line) {
		this.routeLine = line;
	}

	@Override
	protected int getLineColor() {
		// ARGB value; the leading FF makes the line fully opaque.
		return 0xFF1E88E5;
	}
}
