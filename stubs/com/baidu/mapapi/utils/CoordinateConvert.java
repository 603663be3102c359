// Stand-in for the Baidu SDK class com.baidu.mapapi.utils.CoordinateConvert (map SDK v2): converts GCJ-02
// coordinates to Baidu's BD-09 with the published BD-09 offset formula.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class CoordinateConvert {

	private static final double X_PI = Math.PI * 3000.0 / 180.0;

	public static GeoPoint fromGcjToBaidu(GeoPoint point) {
		LatLng bd = gcjToBaidu(new LatLng(point.getLatitudeE6() / 1E6, point.getLongitudeE6() / 1E6));
		return new GeoPoint((int) Math.round(bd.latitude * 1E6), (int) Math.round(bd.longitude * 1E6));
	}

	/** Stand-in internal: GCJ-02 to BD-09 (degrees). */
	public static LatLng gcjToBaidu(LatLng gcj) {
		double x = gcj.longitude, y = gcj.latitude;
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
		return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
	}

	/** Stand-in internal: BD-09 to GCJ-02 (degrees), the inverse of gcjToBaidu. */
	public static LatLng baiduToGcj(LatLng bd) {
		double x = bd.longitude - 0.0065, y = bd.latitude - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
		return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
	}
}
