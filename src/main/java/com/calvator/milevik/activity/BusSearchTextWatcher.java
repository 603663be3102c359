package com.calvator.milevik.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Searches as the user types: a new keyword starts again at page 1; an empty box shows the lines
 * picked before instead of results.
 */
public class BusSearchTextWatcher implements TextWatcher {
	private final BusSearchActivity activity;

	public BusSearchTextWatcher(BusSearchActivity activity) {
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
		activity.searchKey = s.toString().trim();
		activity.pageIndex = 1;
		if (activity.searchKey.length() > 0) {
			activity.flowLayout.setVisibility(View.GONE);
			activity.pullListView.setVisibility(View.VISIBLE);
			activity.searchBuses();
		} else {
			// a search still running is dropped when it answers
			activity.lastRequestTime = System.currentTimeMillis();
			activity.busList.clear();
			activity.refreshAdapterKey();
			activity.pullListView.setVisibility(View.GONE);
			activity.flowLayout.setVisibility(View.VISIBLE);
		}
	}
}
