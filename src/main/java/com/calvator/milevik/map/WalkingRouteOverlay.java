/*
 * Draws a walking route line on a Baidu map through RouteOverlayBase; setRouteLine supplies the
 * line and getLineColor a fixed opaque ARGB colour.
 */
package com.calvator.milevik.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

/**
 * 步行路线的图层。
 */
public class WalkingRouteOverlay extends RouteOverlayBase {

	public WalkingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setRouteLine(WalkingRouteLine line) {
		this.routeLine = line;
	}

	@Override
	protected int getLineColor() {
		return 0xFFFB8C00;
	}
}
