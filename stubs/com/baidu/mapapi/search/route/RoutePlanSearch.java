// Stand-in for the Baidu SDK class com.baidu.mapapi.search.route.RoutePlanSearch. A plan is the straight line between
// its two ends: one route of one step, its distance the haversine distance and its duration that distance at an
// average speed (driving 30 km/h, transit 20 km/h, walking 5 km/h). Without both ends the result is
// RESULT_NOT_FOUND. The result goes to the listener on the main looper.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RoutePlanSearch {

	private static final double DRIVING_SPEED = 30 / 3.6;
	private static final double TRANSIT_SPEED = 20 / 3.6;
	private static final double WALKING_SPEED = 5 / 3.6;

	private OnGetRoutePlanResultListener listener;
	private boolean destroyed;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private RoutePlanSearch() {
	}

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		if (destroyed || option == null) {
			return false;
		}
		// Unlike the Baidu SDK, which asks its online route service, this sends no request: the
		// result is built here at once, and only its delivery to the listener is deferred.
		final LatLng from = location(option.from), to = location(option.to);
		final DrivingRouteResult result;
		if (from == null || to == null) {
			result = new DrivingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
		} else {
			int distance = distance(from, to), duration = duration(distance, DRIVING_SPEED);
			DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep(distance, duration, line(from, to),
					"驾车行驶" + distance + "米到达终点");
			result = new DrivingRouteResult(SearchResult.ERRORNO.NO_ERROR, Collections.singletonList(
					new DrivingRouteLine(RouteNode.location(from), RouteNode.location(to),
							Collections.singletonList(step), distance, duration)));
		}
		deliver(new Runnable() {
			@Override
			public void run() {
				listener.onGetDrivingRouteResult(result);
			}
		});
		return true;
	}

	public boolean transitSearch(TransitRoutePlanOption option) {
		if (destroyed || option == null) {
			return false;
		}
		// option.city is never read here, so the transit plan ignores the city, whereas the Baidu
		// SDK's transitSearch uses it to look for transit lines within that city.
		final LatLng from = location(option.from), to = location(option.to);
		final TransitRouteResult result;
		if (from == null || to == null) {
			result = new TransitRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
		} else {
			int distance = distance(from, to), duration = duration(distance, TRANSIT_SPEED);
			TransitRouteLine.TransitStep step = new TransitRouteLine.TransitStep(distance, duration, line(from, to),
					"乘车" + distance + "米到达终点");
			result = new TransitRouteResult(SearchResult.ERRORNO.NO_ERROR, Collections.singletonList(
					new TransitRouteLine(RouteNode.location(from), RouteNode.location(to),
							Collections.singletonList(step), distance, duration)));
		}
		deliver(new Runnable() {
			@Override
			public void run() {
				listener.onGetTransitRouteResult(result);
			}
		});
		return true;
	}

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		if (destroyed || option == null) {
			return false;
		}
		final LatLng from = location(option.from), to = location(option.to);
		final WalkingRouteResult result;
		if (from == null || to == null) {
			result = new WalkingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
		} else {
			int distance = distance(from, to), duration = duration(distance, WALKING_SPEED);
			WalkingRouteLine.WalkingStep step = new WalkingRouteLine.WalkingStep(distance, duration, line(from, to),
					"步行" + distance + "米到达终点");
			result = new WalkingRouteResult(SearchResult.ERRORNO.NO_ERROR, Collections.singletonList(
					new WalkingRouteLine(RouteNode.location(from), RouteNode.location(to),
							Collections.singletonList(step), distance, duration)));
		}
		deliver(new Runnable() {
			@Override
			public void run() {
				listener.onGetWalkingRouteResult(result);
			}
		});
		return true;
	}

	public void destroy() {
		destroyed = true;
		listener = null;
	}

	/** Hands a result to the listener on the main looper, unless the search is gone by then. */
	private void deliver(final Runnable delivery) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && listener != null) {
					delivery.run();
				}
			}
		});
	}

	private static LatLng location(PlanNode node) {
		return node != null ? node.getLocation() : null;
	}

	private static int distance(LatLng from, LatLng to) {
		return (int) Math.round(DistanceUtil.getDistance(from, to));
	}

	private static int duration(int distance, double speed) {
		return (int) Math.round(distance / speed);
	}

	private static List<LatLng> line(LatLng from, LatLng to) {
		return new ArrayList<LatLng>(Arrays.asList(from, to));
	}
}
