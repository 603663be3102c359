// Stand-in for the Baidu SDK class com.baidu.mapapi.map.Overlay: something kept on a map (marker, polyline, or a v2
// overlay held in MapView.getOverlays()).
package com.baidu.mapapi.map;

public abstract class Overlay {

	BaiduMap map;
	int zIndex;

	public void remove() {
		if (map != null) {
			map.removeOverlay(this);
		}
	}
}
