package com.calvator.milevik.activity;

import android.view.View;

/**
 * A tap on the title bar scrolls the estate list back to its top.
 */
public class BuildTitleBarClickListener implements View.OnClickListener {
	private final BuildListActivity activity;

	public BuildTitleBarClickListener(BuildListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pullListView.getRefreshableView().setSelection(0);
	}
}
