// Stand-in for the Baidu SDK class com.baidu.mapapi.utils.route.RouteParaOption: the ends of a route handed to the
// Baidu Maps app.
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

public class RouteParaOption {

	LatLng startPoint;
	LatLng endPoint;
	String cityName;

	public RouteParaOption startPoint(LatLng startPoint) {
		this.startPoint = startPoint;
		return this;
	}

	public RouteParaOption endPoint(LatLng endPoint) {
		this.endPoint = endPoint;
		return this;
	}

	public RouteParaOption cityName(String cityName) {
		this.cityName = cityName;
		return this;
	}
}
