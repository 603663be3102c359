// Stand-in for the Baidu SDK class com.baidu.mapapi.search.core.RouteStep: one stretch of a route.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class RouteStep {

	private final int distance;
	private final int duration;
	private final List<LatLng> wayPoints;

	protected RouteStep(int distance, int duration, List<LatLng> wayPoints) {
		this.distance = distance;
		this.duration = duration;
		this.wayPoints = wayPoints;
	}

	/** Metres. */
	public int getDistance() {
		return distance;
	}

	/** Seconds. */
	public int getDuration() {
		return duration;
	}

	public List<LatLng> getWayPoints() {
		return wayPoints;
	}
}
