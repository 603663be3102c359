package com.calvator.milevik.activity;

import android.view.View;

/**
 * "取消" of the search bar: the search closes without a pick.
 */
public class SearchContainerClickListener implements View.OnClickListener {
	private final SchoolSearchActivity activity;

	public SearchContainerClickListener(SchoolSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
