// Stand-in for the Baidu SDK class com.baidu.mapapi.search.sug.SuggestionResult: places whose names match a keyword.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {

	public static class SuggestionInfo {
	}

	/** null: the stand-in SuggestionSearch finds nothing. */
	public List<SuggestionInfo> getAllSuggestions() {
		return null;
	}
}
