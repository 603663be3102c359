// Stand-in for the Baidu SDK class com.baidu.mapapi.search.poi.PoiSearch. A nearby search asks the replacement server
// for the places matching the keyword within the radius of the point, nearest first (see core.ServerSearch):
//   POST <server address>api/map/poi  {"Keyword":"学校","Lat":30.2741,"Lng":120.1551,"Radius":1000,"Ps":10}
//   reply {"ErrorCode":"0","Msg":"成功","Total":2,"Pois":[{"Uid":"…","Name":"…","Address":"…","City":"…",
//          "Lat":30.27,"Lng":120.15,"Distance":350},…]}   (Uid and City may be left out; Uid then is the name)
// and hands the PoiResult to the listener on the main looper: no places = RESULT_NOT_FOUND, no server =
// NETWORK_ERROR. A detail search answers from the places this search has already found.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.ServerSearch;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {

	private static final String PATH = "api/map/poi";
	private static final int PAGE_SIZE = 10;

	private OnGetPoiSearchResultListener listener;
	private boolean destroyed;
	private final Map<String, PoiInfo> found = new HashMap<String, PoiInfo>();
	private final Handler handler = new Handler(Looper.getMainLooper());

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
						place.uid = item.has("Uid") ? ServerSearch.text(item, "Uid") : place.name;
						place.address = ServerSearch.text(item, "Address");
						place.city = ServerSearch.text(item, "City");
						places.add(place);
						if (place.uid != null) {
							found.put(place.uid, place);
						}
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

	public boolean searchPoiDetail(PoiDetailSearchOption option) {
		if (destroyed || option == null) {
			return false;
		}
		final PoiInfo poi = found.get(option.uid);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && listener != null) {
					listener.onGetPoiDetailResult(new PoiDetailResult(poi));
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
