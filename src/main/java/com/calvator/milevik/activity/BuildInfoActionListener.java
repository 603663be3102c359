package com.calvator.milevik.activity;

import android.view.View;

/**
 * "重新加载" asks for the estate again after a failed load.
 */
public class BuildInfoActionListener implements View.OnClickListener {
	private final BuildInfoActivity activity;

	public BuildInfoActionListener(BuildInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.emptyView.setVisibility(View.GONE);
		activity.requestBuildingInfo();
	}
}
