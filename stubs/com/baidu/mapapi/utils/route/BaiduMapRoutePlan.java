// Stand-in for the Baidu SDK class com.baidu.mapapi.utils.route.BaiduMapRoutePlan: opens a route in the Baidu Maps
// app through its baidumap:// URI. Without both ends it throws IllegalArgumentException; without an app that
// handles the URI, startActivity throws ActivityNotFoundException.
package com.baidu.mapapi.utils.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapRoutePlan {

	public static boolean openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
		return open(option, context, "driving");
	}

	public static boolean openBaiduMapWalkingRoute(RouteParaOption option, Context context) {
		return open(option, context, "walking");
	}

	public static boolean openBaiduMapTransitRoute(RouteParaOption option, Context context) {
		return open(option, context, "transit");
	}

	/** Nothing is kept between calls, so there is nothing to release. */
	public static void finish(Context context) {
	}

	private static boolean open(RouteParaOption option, Context context, String mode) {
		if (option == null || option.startPoint == null || option.endPoint == null) {
			throw new IllegalArgumentException("start point or end point not set");
		}
		Uri.Builder uri = new Uri.Builder().scheme("baidumap").authority("map").path("direction")
				.appendQueryParameter("origin", option.startPoint.latitude + "," + option.startPoint.longitude)
				.appendQueryParameter("destination", option.endPoint.latitude + "," + option.endPoint.longitude)
				.appendQueryParameter("mode", mode)
				.appendQueryParameter("coord_type", "bd09ll");
		if (option.cityName != null) {
			uri.appendQueryParameter("region", option.cityName);
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		return true;
	}
}
