/*
 * Keeps the markers of one PoiResult on a BaiduMap and maps taps on them back to results. setData
 * stores the result, and addToMap rebuilds the markers from it. Each added overlay and its result
 * are recorded at the same index in two parallel lists, which removeFromMap empties again.
 * zoomToSpan fits the map to the located results, and onMarkerClick finds the tapped marker's
 * index in the overlay list to recover its result.
 */
package com.calvator.milevik.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 把一次周边检索的结果画成地图上的一组标注；点中自己的标注时交给 onPoiClick。
 */
public abstract class PoiOverlayBase implements BaiduMap.OnMarkerClickListener {

	protected BaiduMap baiduMap;
	private PoiResult poiResult;
	private List<Overlay> overlays = new ArrayList<Overlay>();
	private List<PoiInfo> shown = new ArrayList<PoiInfo>();

	public PoiOverlayBase(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
	}

	public void setData(PoiResult poiResult) {
		this.poiResult = poiResult;
	}

	/**
	 * 每个有位置的检索结果一个标注。
	 */
	protected abstract OverlayOptions getMarkerOptions(PoiInfo poi, int index);

	/**
	 * 点中第 index 个结果；返回 true 表示已处理。
	 */
	protected abstract boolean onPoiClick(PoiInfo poi, int index);

	/**
	 * 先去掉上次加的标注，再按当前结果重新加上。
	 */
	public void addToMap() {
		removeFromMap();
		List<PoiInfo> pois = pois();
		for (int i = 0; i < pois.size(); i++) {
			PoiInfo poi = pois.get(i);
			// Results without a location get no marker, so an index in shown can be smaller than
			// the same result's index in the full list.
			if (poi.location == null) {
				continue;
			}
			overlays.add(baiduMap.addOverlay(getMarkerOptions(poi, i)));
			shown.add(poi);
		}
	}

	public void removeFromMap() {
		for (Overlay overlay : overlays) {
			overlay.remove();
		}
		overlays.clear();
		shown.clear();
	}

	public void zoomToSpan() {
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (PoiInfo poi : pois()) {
			if (poi.location == null) {
				continue;
			}
			builder.include(poi.location);
		}
		LatLngBounds bounds = builder.build();
		if (bounds != null) {
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// A marker this overlay did not add has no index here, and returning false leaves its tap
		// unhandled by this overlay.
		int at = overlays.indexOf(marker);
		if (at < 0) {
			return false;
		}
		PoiInfo poi = shown.get(at);
		// onPoiClick gets the index in the full result list: with results A, B (no location) and
		// C, tapping C's marker finds it at 1 in shown but passes 2.
		return onPoiClick(poi, pois().indexOf(poi));
	}

	private List<PoiInfo> pois() {
		if (poiResult == null || poiResult.getAllPoi() == null) {
			// With no result set, or no POIs in it, an empty list makes addToMap add nothing.
			return new ArrayList<PoiInfo>();
		}
		return poiResult.getAllPoi();
	}
}
