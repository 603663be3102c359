package com.calvator.milevik.activity;

import android.view.View;

/**
 * 取消: leaves the search without picking an estate.
 */
public class SearchButtonClickListener implements View.OnClickListener {
	private final SearchActivity activity;

	public SearchButtonClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
