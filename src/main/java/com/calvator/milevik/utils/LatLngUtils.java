/*
 * Converts WGS84 latitude/longitude to GCJ02 by adding polynomial-plus-sine offsets, evaluated
 * relative to the point (lon 105, lat 35) and turned into degrees with ellipsoid radii. Points
 * outside a rough bounding box are returned unchanged.
 */
package com.calvator.milevik.utils;

public class LatLngUtils {

	// 经纬度WGS84转换为GCJ02
	public static final double a = 6378245.0;
	public static final double pi = 3.141592653589793;
	public static final double x_pi = 52.35987755982988;
	public static final double ee = 0.006693421622965943;

	// lat,lon ---> latitude,longitude
	public static void transform(double lat, double lon, double[] location) {
		// Results go into location[0] (lat) and location[1] (lon), so the caller must pass an
		// array of at least two elements.
		if (outOfChina(lat, lon)) {
			location[0] = lat;
			location[1] = lon;
			return;
		}
		double dLat = LatLngUtils.transformLat(lon - 105.0, lat - 35.0);
		double dLon = LatLngUtils.transformLon(lon - 105.0, lat - 35.0);
		double radLat = lat / 180.0 * LatLngUtils.pi;
		double magic = Math.sin(radLat);
		magic = 1 - LatLngUtils.ee * magic * magic;
		double sqrtMagic = Math.sqrt(magic);
		// Dividing by the meridian radius a(1-ee)/magic^1.5 times pi/180 turns the latitude offset
		// into degrees; the longitude line uses the parallel radius a/sqrt(magic)*cos(lat) the
		// same way.
		dLat = (dLat * 180.0)
				/ ((LatLngUtils.a * (1 - LatLngUtils.ee)) / (magic * sqrtMagic) * LatLngUtils.pi);
		dLon = (dLon * 180.0) / (LatLngUtils.a / sqrtMagic * Math.cos(radLat) * LatLngUtils.pi);
		location[0] = lat + dLat;
		location[1] = lon + dLon;
	}

	private static boolean outOfChina(double lat, double lon) {
		// Example: lat 40, lon 0 fails the longitude test and is copied through as is.
		if (lon < 72.004 || lon > 137.8347)
			return true;
		if (lat < 0.8293 || lat > 55.8271)
			return true;
		return false;
	}

	private static double transformLat(double x, double y) {
		double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * LatLngUtils.pi) + 20.0 * Math.sin(2.0 * x * LatLngUtils.pi)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(y * LatLngUtils.pi) + 40.0 * Math.sin(y / 3.0 * LatLngUtils.pi)) * 2.0 / 3.0;
		ret += (160.0 * Math.sin(y / 12.0 * LatLngUtils.pi) + 320 * Math.sin(y * LatLngUtils.pi / 30.0)) * 2.0 / 3.0;
		return ret;
	}

	private static double transformLon(double x, double y) {
		double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * LatLngUtils.pi) + 20.0 * Math.sin(2.0 * x * LatLngUtils.pi)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(x * LatLngUtils.pi) + 40.0 * Math.sin(x / 3.0 * LatLngUtils.pi)) * 2.0 / 3.0;
		ret += (150.0 * Math.sin(x / 12.0 * LatLngUtils.pi) + 300.0 * Math.sin(x / 30.0 * LatLngUtils.pi)) * 2.0 / 3.0;
		return ret;

	}

}
