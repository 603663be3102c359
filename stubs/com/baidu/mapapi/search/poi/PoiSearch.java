// Stand-in for the Baidu SDK class com.baidu.mapapi.search.poi.PoiSearch. A nearby search asks the replacement server
// for the places matching the keyword within the radius of the point, nearest first (see core.ServerSearch):
//   POST <server address>api/map/poi  {"Keyword":"学校","Lat":30.2741,"Lng":120.1551,"Radius":1000,"Ps":10}
//   reply {"ErrorCode":"0","Msg":"成功","Total":2,"Pois":[{"Name":"…","Address":"…",
//          "Lat":30.27,"Lng":120.15,"Distance":350},…]}
// and hands the PoiResult to the listener on the main looper: no places = RESULT_NOT_FOUND, no server =
// NETWORK_ERROR.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.ServerSearch;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

	private static final String PATH = "api/map/poi";
	private static final int PAGE_SIZE = 10;

	private OnGetPoiSearchResultListener listener;
	private boolean destroyed;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/** false when destroyed or without a point to search around. */
	public boolean searchNearby(PoiNearbySearchOption option) {
		if (destroyed || option == null || option.location == null) {
			return false;
		}
		JsonObject body = new JsonObject();
		body.addProperty("Keyword", option.keyword);
		ServerSearch.putPoint(body, option.location);
		if (option.radius > 0) {
			body.addProperty("Radius", option.radius);
		}
		body.addProperty("Ps", PAGE_SIZE);
		ServerSearch.post(PATH, body, new ServerSearch.Callback() {
			@Override
			public void onReply(SearchResult.ERRORNO error, JsonObject reply) {
				List<PoiInfo> places = new ArrayList<PoiInfo>();
				if (reply != null && reply.has("Pois") && reply.get("Pois").isJsonArray()) {
					for (JsonElement element : reply.getAsJsonArray("Pois")) {
						JsonObject item = element.getAsJsonObject();
						PoiInfo place = new PoiInfo();
						place.location = ServerSearch.point(item);
						if (place.location == null) {
							continue;
						}
						place.name = ServerSearch.text(item, "Name");
						place.address = ServerSearch.text(item, "Address");
						places.add(place);
					}
				}
				if (error == SearchResult.ERRORNO.NO_ERROR && places.isEmpty()) {
					error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
				}
				if (!destroyed && listener != null) {
					listener.onGetPoiResult(new PoiResult(error, places));
				}
			}
		});
		return true;
	}

	public void destroy() {
		destroyed = true;
		listener = null;
	}
}
