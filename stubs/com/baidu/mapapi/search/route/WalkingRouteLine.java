// Stand-in for the Baidu SDK class com.baidu.mapapi.search.route.WalkingRouteLine: a route of one step, its WalkingStep.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {

	public static class WalkingStep extends RouteStep {

		WalkingStep(int distance, int duration, List<LatLng> wayPoints, String instructions) {
			super(distance, duration, wayPoints, instructions);
		}
	}

	WalkingRouteLine(RouteNode starting, RouteNode terminal, List<WalkingStep> steps, int distance, int duration) {
		super(starting, terminal, steps, distance, duration);
	}
}
