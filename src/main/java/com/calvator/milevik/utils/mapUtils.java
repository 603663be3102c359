/*
 * Converts between the coordinates held in the data and the map's own coordinates, and turns route
 * results into display text. mapUrl converts a point with toBaidumap before building a server
 * image address. getBusLine ends with the line from getDisTime, which formats with distance and
 * duration.
 */
package com.calvator.milevik.utils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.calvator.milevik.net.ApiClient;

import java.util.Locale;

/**
 * 地图用的换算：数据里的坐标（GCJ02）与百度地图坐标（BD09）互换，路线的距离、用时、乘车说明，楼盘位置的静态地图。
 */
public class mapUtils {

	/**
	 * 数据坐标 → 百度坐标：GCJ02 → BD09。
	 */
	public static LatLng toBaidumap(LatLng gis) {
		double x = gis.longitude, y = gis.latitude;
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * LatLngUtils.x_pi);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * LatLngUtils.x_pi);
		// LatLng takes latitude first, so the sine term becomes the latitude and the cosine term
		// the longitude.
		return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
	}

	/**
	 * 百度坐标 → 数据坐标，结果为 "纬度,经度"。
	 */
	public static String toGis(double latitude, double longitude) {
		double x = longitude - 0.0065, y = latitude - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * LatLngUtils.x_pi);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * LatLngUtils.x_pi);
		// Runs the steps of toBaidumap backwards: the fixed offsets come off first, then the
		// radius and angle corrections are subtracted. Locale.US keeps a dot as the decimal
		// separator on any device.
		return String.format(Locale.US, "%.6f,%.6f", z * Math.sin(theta), z * Math.cos(theta));
	}

	/**
	 * 如 "约25分钟  12.3公里"。
	 */
	public static CharSequence getDisTime(RouteLine<?> line) {
		if (line == null) {
			return "";
		}
		return "约" + duration(line.getDuration()) + "  " + distance(line.getDistance());
	}

	/**
	 * 公交路线的乘车说明，各段用 "→" 连起来，后面是用时和距离。
	 */
	public static CharSequence getBusLine(RouteLine<?> line) {
		if (line == null) {
			return "";
		}
		StringBuilder text = new StringBuilder();
		if (line.getAllStep() != null) {
			for (RouteStep step : line.getAllStep()) {
				// Only transit steps supply the instruction text used here; any other step type is
				// skipped.
				if (step instanceof TransitRouteLine.TransitStep) {
					String instructions = ((TransitRouteLine.TransitStep) step).getInstructions();
					if (instructions != null && instructions.length() > 0) {
						// The arrow goes before every segment but the first, so the text never
						// starts or ends with one.
						if (text.length() > 0) {
							text.append(" → ");
						}
						text.append(instructions);
					}
				}
			}
		}
		// The newline is added only when some instruction was found, so a route without any gives
		// just the time and distance.
		if (text.length() > 0) {
			text.append("\n");
		}
		return text.append(getDisTime(line));
	}

	/**
	 * 以该点为中心、带一个标注的静态地图图片地址（由服务器给出）。
	 */
	public static String mapUrl(double latitude, double longitude, int width, int height) {
		LatLng point = toBaidumap(new LatLng(latitude, longitude));
		// This query puts longitude before latitude, the opposite order to toGis's result.
		String center = String.format(Locale.US, "%.6f,%.6f", point.longitude, point.latitude);
		return ApiClient.getApiBase() + "staticimage?center=" + center + "&width=" + width + "&height=" + height
				+ "&zoom=17&markers=" + center;
	}

	/**
	 * For example, 999 gives "999米" and 12345 gives "12.3公里", with String.format rounding to one
	 * decimal.
	 */
	private static String distance(int metres) {
		if (metres < 1000) {
			return metres + "米";
		}
		return String.format(Locale.CHINA, "%.1f公里", metres / 1000f);
	}

	private static String duration(int seconds) {
		// Rounds to the nearest minute, with at least 1, so 20 seconds shows "1分钟". 3900 seconds
		// is 65 minutes and gives "1小时5分钟". 7200 seconds gives "2小时" with no minute part.
		int minutes = Math.max(1, Math.round(seconds / 60f));
		if (minutes < 60) {
			return minutes + "分钟";
		}
		return minutes / 60 + "小时" + (minutes % 60 > 0 ? minutes % 60 + "分钟" : "");
	}
}
