// Stand-in for the Baidu SDK class com.baidu.mapapi.search.poi.PoiDetailResult: one place's details.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {

	private final PoiInfo poi;

	PoiDetailResult(PoiInfo poi) {
		this.poi = poi;
		this.error = poi != null ? ERRORNO.NO_ERROR : ERRORNO.RESULT_NOT_FOUND;
	}

	public String getName() {
		return poi != null ? poi.name : null;
	}

	public String getAddress() {
		return poi != null ? poi.address : null;
	}

	public LatLng getLocation() {
		return poi != null ? poi.location : null;
	}
}
