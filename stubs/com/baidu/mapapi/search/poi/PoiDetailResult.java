// Stand-in for the Baidu SDK class com.baidu.mapapi.search.poi.PoiDetailResult: one place's details. The app asks
// for none, so none is ever handed out and it holds nothing.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {

	public String getName() {
		return null;
	}

	public String getAddress() {
		return null;
	}
}
