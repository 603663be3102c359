// Stand-in for the Baidu SDK class com.baidu.mapapi.search.sug.SuggestionSearch. The app creates and destroys one
// but sends no request, so it never answers.
package com.baidu.mapapi.search.sug;

public class SuggestionSearch {

	private SuggestionSearch() {
	}

	public static SuggestionSearch newInstance() {
		return new SuggestionSearch();
	}

	public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
	}

	public void destroy() {
	}
}
