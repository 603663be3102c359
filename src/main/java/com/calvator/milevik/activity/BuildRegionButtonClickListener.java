package com.calvator.milevik.activity;

import android.view.View;

/**
 * "区域" inside the region panel shows the list of regions.
 */
public class BuildRegionButtonClickListener implements View.OnClickListener {
	private final BuildListActivity activity;

	public BuildRegionButtonClickListener(BuildListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showRegionList();
		activity.regionList.setVisibility(View.VISIBLE);
	}
}
