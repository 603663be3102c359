// Stand-in for the Baidu SDK class com.baidu.mapapi.search.route.TransitRouteLine: a route of one step, its TransitStep.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {

	public static class TransitStep extends RouteStep {

		TransitStep(int distance, int duration, List<LatLng> wayPoints, String instructions) {
			super(distance, duration, wayPoints, instructions);
		}
	}

	TransitRouteLine(RouteNode starting, RouteNode terminal, List<TransitStep> steps, int distance, int duration) {
		super(starting, terminal, steps, distance, duration);
	}
}
