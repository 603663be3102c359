/*
 * Draws a transit route line on a Baidu map through RouteOverlayBase; setRouteLine supplies the
 * line and getLineColor a fixed opaque ARGB colour.
 */
package com.calvator.milevik.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.TransitRouteLine;

/**
 * 公交路线的图层。
 */
public class TransitRouteOverlay extends RouteOverlayBase {

	public TransitRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setRouteLine(TransitRouteLine line) {
		this.routeLine = line;
	}

	@Override
	protected int getLineColor() {
		return 0xFF43A047;
	}
}
