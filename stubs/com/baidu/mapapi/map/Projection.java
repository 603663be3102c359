// Stand-in for the Baidu SDK class com.baidu.mapapi.map.Projection: converts between points and screen pixels with
// plain linear math around the map's centre (256-pixel tiles, 2^zoom tiles round the equator).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class Projection {

	final LatLng center;
	final int width;
	final int height;
	final double lngPerPixel;
	final double latPerPixel;

	Projection(LatLng center, float zoom, int width, int height) {
		this.center = center;
		this.width = width;
		this.height = height;
		this.lngPerPixel = degreesPerPixel(zoom);
		this.latPerPixel = lngPerPixel * Math.cos(Math.toRadians(center.latitude));
	}

	static double degreesPerPixel(float zoom) {
		return 360.0 / (256.0 * Math.pow(2, zoom));
	}

	public Point toScreenLocation(LatLng point) {
		double x = width / 2.0 + (point.longitude - center.longitude) / lngPerPixel;
		double y = height / 2.0 - (point.latitude - center.latitude) / latPerPixel;
		return new Point((int) Math.round(x), (int) Math.round(y));
	}

	LatLng at(double x, double y) {
		return new LatLng(center.latitude - (y - height / 2.0) * latPerPixel,
				center.longitude + (x - width / 2.0) * lngPerPixel);
	}

	LatLngBounds visibleBounds() {
		return new LatLngBounds.Builder().include(at(0, height)).include(at(width, 0)).build();
	}
}
