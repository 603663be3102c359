package com.calvator.milevik.activity;

import android.view.View;

/**
 * The title bar's back arrow leaves the estate list.
 */
public class BuildLeftClickListener implements View.OnClickListener {
	private final BuildListActivity activity;

	public BuildLeftClickListener(BuildListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.resetAndFinish();
	}
}
