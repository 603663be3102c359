package com.calvator.milevik.activity;

import android.view.View;

/**
 * The title bar's back arrow leaves the estate detail.
 */
public class BuildInfoBackListener implements View.OnClickListener {
	private final BuildInfoActivity activity;

	public BuildInfoBackListener(BuildInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
