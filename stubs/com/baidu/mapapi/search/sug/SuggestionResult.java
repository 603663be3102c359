// Stand-in for the Baidu SDK class com.baidu.mapapi.search.sug.SuggestionResult: places whose names match a keyword.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {

	public static class SuggestionInfo {
		public String key;
		public String city;
		public String district;
		public LatLng pt;
		public String uid;
	}

	private final List<SuggestionInfo> suggestions;

	SuggestionResult(ERRORNO error, List<SuggestionInfo> suggestions) {
		this.error = error;
		this.suggestions = suggestions;
	}

	/** null when nothing was found. */
	public List<SuggestionInfo> getAllSuggestions() {
		return suggestions;
	}
}
