// Stand-in for the Baidu SDK class com.baidu.mapapi.search.core.RouteStep: one stretch of a route, with the
// instructions that the driving, transit and walking steps give.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class RouteStep {

	private final int distance;
	private final int duration;
	private final List<LatLng> wayPoints;
	private final String instructions;

	protected RouteStep(int distance, int duration, List<LatLng> wayPoints, String instructions) {
		this.distance = distance;
		this.duration = duration;
		this.wayPoints = wayPoints;
		this.instructions = instructions;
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

	public String getInstructions() {
		return instructions;
	}
}
