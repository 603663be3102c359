/*
 * Searches for the trimmed text of the search box from page 1 and swaps the history tags for the
 * result list; blank input only shows a toast.
 */
package com.calvator.milevik.activity;

import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.utils.ToastUtils;

/**
 * "搜索": the typed line is searched from page 1; an empty box asks for a line.
 */
public class BusSearchButtonClickListener implements View.OnClickListener {
	private final BusSearchActivity activity;

	public BusSearchButtonClickListener(BusSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Trimming means input made only of spaces counts as empty.
		String key = activity.searchEdit.getText().toString().trim();
		if (key.length() == 0) {
			ToastUtils.showToast(activity.context, R.string.maps_input_bus);
			return;
		}
		activity.searchKey = key;
		activity.pageIndex = 1;
		activity.flowLayout.setVisibility(View.GONE);
		activity.pullListView.setVisibility(View.VISIBLE);
		activity.searchBuses();
	}
}
