package com.calvator.milevik.activity;

import android.view.View;

/**
 * The title bar's back arrow closes the estate's house list shown over the detail, or else leaves
 * the detail.
 */
public class BuildInfoBackListener implements View.OnClickListener {
	private final BuildInfoActivity activity;

	public BuildInfoBackListener(BuildInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.fragmentManager.getBackStackEntryCount() > 0) {
			activity.fragmentManager.popBackStack();
		} else {
			activity.finish();
		}
	}
}
