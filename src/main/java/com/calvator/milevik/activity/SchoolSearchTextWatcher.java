package com.calvator.milevik.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Searches as the user types: a new keyword starts again at page 1; an empty box shows the
 * schools picked before instead of results.
 */
public class SchoolSearchTextWatcher implements TextWatcher {
	private final SchoolSearchActivity activity;

	public SchoolSearchTextWatcher(SchoolSearchActivity activity) {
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
		activity.searchKeyword = s.toString().trim();
		activity.pageIndex = 1;
		if (activity.searchKeyword.length() > 0) {
			activity.tagLayout.setVisibility(View.GONE);
			activity.resultListView.setVisibility(View.VISIBLE);
			SchoolSearchActivity.searchSchools(activity);
		} else {
			// a search still running is dropped when it answers
			activity.searchTime = System.currentTimeMillis();
			activity.schools.clear();
			SchoolSearchActivity.updateKeyword(activity);
			activity.resultListView.setVisibility(View.GONE);
			activity.tagLayout.setVisibility(View.VISIBLE);
		}
	}
}
