// Stand-in for the Baidu SDK class com.baidu.mapapi.search.sug.SuggestionSearch. A request asks the replacement
// server for the places whose name or address holds the keyword (see core.ServerSearch):
//   POST <server address>api/map/suggestion  {"Keyword":"文三","City":"杭州","Lat":30.27,"Lng":120.15}
//   (City and Lat/Lng only when the option has them)
//   reply {"ErrorCode":"0","Msg":"成功","Suggestions":[{"Key":"…","City":"…","District":"…","Lat":30.27,
//          "Lng":120.15},…]}   (Uid may be added)
// and hands the SuggestionResult to the listener on the main looper (no suggestions: getAllSuggestions() null).
// The app creates and destroys one but sends no request yet.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.ServerSearch;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {

	private static final String PATH = "api/map/suggestion";

	private OnGetSuggestionResultListener listener;
	private boolean destroyed;

	private SuggestionSearch() {
	}

	public static SuggestionSearch newInstance() {
		return new SuggestionSearch();
	}

	public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
		this.listener = listener;
	}

	public boolean requestSuggestion(SuggestionSearchOption option) {
		if (destroyed || option == null || option.keyword == null) {
			return false;
		}
		JsonObject body = new JsonObject();
		body.addProperty("Keyword", option.keyword);
		if (option.city != null) {
			body.addProperty("City", option.city);
		}
		if (option.location != null) {
			ServerSearch.putPoint(body, option.location);
		}
		ServerSearch.post(PATH, body, new ServerSearch.Callback() {
			@Override
			public void onReply(SearchResult.ERRORNO error, JsonObject reply) {
				List<SuggestionResult.SuggestionInfo> suggestions = new ArrayList<SuggestionResult.SuggestionInfo>();
				if (reply != null && reply.has("Suggestions") && reply.get("Suggestions").isJsonArray()) {
					for (JsonElement element : reply.getAsJsonArray("Suggestions")) {
						JsonObject item = element.getAsJsonObject();
						SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
						info.key = ServerSearch.text(item, "Key");
						info.city = ServerSearch.text(item, "City");
						info.district = ServerSearch.text(item, "District");
						info.pt = ServerSearch.point(item);
						info.uid = ServerSearch.text(item, "Uid");
						suggestions.add(info);
					}
				}
				if (error == SearchResult.ERRORNO.NO_ERROR && suggestions.isEmpty()) {
					error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
				}
				if (!destroyed && listener != null) {
					listener.onGetSuggestionResult(new SuggestionResult(error,
							suggestions.isEmpty() ? null : suggestions));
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
