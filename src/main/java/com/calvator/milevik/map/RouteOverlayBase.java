/*
 * Draws one RouteLine on a BaiduMap as a polyline through its points, plus start and end markers.
 * Subclasses supply only the line colour. Callers set routeLine, then call addToMap, which first
 * removes whatever this overlay added earlier, and zoomToSpan to fit the map to the same points.
 * Every overlay added is kept in a list so that removeFromMap can take them all off again.
 */
package com.calvator.milevik.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;
import com.calvator.milevik.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 把一条规划好的路线画到地图上：沿各段途经点的折线，起点、终点各一个标注。
 */
public abstract class RouteOverlayBase implements BaiduMap.OnMarkerClickListener {

	protected BaiduMap baiduMap;
	protected RouteLine<?> routeLine;
	private List<Overlay> overlays = new ArrayList<Overlay>();

	public RouteOverlayBase(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	/**
	 * 路线的颜色（驾车、公交、步行各不相同）。
	 */
	protected abstract int getLineColor();

	/**
	 * 先去掉上次加的，再按当前路线重新加上。
	 */
	public void addToMap() {
		removeFromMap();
		// With no route set, the call only clears what was drawn before.
		if (routeLine == null) {
			return;
		}
		List<LatLng> points = points();
		// A polyline needs at least two points. With one point or none, only the markers that have
		// locations are drawn.
		if (points.size() >= 2) {
			overlays.add(baiduMap.addOverlay(new PolylineOptions().width(8).color(getLineColor()).points(points)));
		}
		if (routeLine.getStarting() != null && routeLine.getStarting().getLocation() != null) {
			overlays.add(baiduMap.addOverlay(new MarkerOptions().position(routeLine.getStarting().getLocation())
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.start)).zIndex(10)));
		}
		if (routeLine.getTerminal() != null && routeLine.getTerminal().getLocation() != null) {
			overlays.add(baiduMap.addOverlay(new MarkerOptions().position(routeLine.getTerminal().getLocation())
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.end)).zIndex(10)));
		}
	}

	public void removeFromMap() {
		for (Overlay overlay : overlays) {
			overlay.remove();
		}
		overlays.clear();
	}

	public void zoomToSpan() {
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (LatLng point : points()) {
			builder.include(point);
		}
		LatLngBounds bounds = builder.build();
		if (bounds != null) {
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
		}
	}

	/**
	 * 起点、终点的标注不另作处理，交给其他监听。
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}

	// the start, every step's way points in order, the end
	private List<LatLng> points() {
		// The list is rebuilt on each call, so addToMap and zoomToSpan always use the current
		// routeLine.
		List<LatLng> points = new ArrayList<LatLng>();
		if (routeLine == null) {
			return points;
		}
		if (routeLine.getStarting() != null && routeLine.getStarting().getLocation() != null) {
			points.add(routeLine.getStarting().getLocation());
		}
		if (routeLine.getAllStep() != null) {
			for (RouteStep step : routeLine.getAllStep()) {
				if (step.getWayPoints() == null) {
					continue;
				}
				for (LatLng point : step.getWayPoints()) {
					// A point equal to the last one added is skipped. For example, start S, step 1
					// [S, A] and step 2 [A, B] give S, A, B rather than S, S, A, A, B.
					if (points.isEmpty() || !points.get(points.size() - 1).equals(point)) {
						points.add(point);
					}
				}
			}
		}
		if (routeLine.getTerminal() != null && routeLine.getTerminal().getLocation() != null) {
			LatLng end = routeLine.getTerminal().getLocation();
			// The end is appended only if the last way point is not already at the same place.
			if (points.isEmpty() || !points.get(points.size() - 1).equals(end)) {
				points.add(end);
			}
		}
		return points;
	}
}
