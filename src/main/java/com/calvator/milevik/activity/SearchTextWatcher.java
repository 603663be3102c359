package com.calvator.milevik.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Searches as the user types: a new keyword starts again at page 1; an empty box shows the
 * estates picked before instead of results.
 */
public class SearchTextWatcher implements TextWatcher {
	private final SearchActivity activity;

	public SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.keyword2 = s.toString().trim();
		activity.pageIndex = 1;
		if (activity.keyword2.length() > 0) {
			activity.flowLayout.setVisibility(View.GONE);
			activity.resultList.setVisibility(View.VISIBLE);
			SearchActivity.startSearch(activity);
		} else {
			// a search still running is dropped when it answers
			activity.startTime = System.currentTimeMillis();
			activity.resultList.setVisibility(View.GONE);
			activity.flowLayout.setVisibility(View.VISIBLE);
		}
	}
}
