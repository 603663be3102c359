// Stand-in for the Baidu SDK class com.baidu.mapapi.map.InfoWindow: a view shown above a point (the MapView holds it
// as a child, placed at the point's pixel).
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

	final View view;
	final LatLng position;
	final int yOffset;

	public InfoWindow(View view, LatLng position, int yOffset) {
		this.view = view;
		this.position = position;
		this.yOffset = yOffset;
	}
}
