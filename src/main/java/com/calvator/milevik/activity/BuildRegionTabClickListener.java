package com.calvator.milevik.activity;

import android.view.View;

/**
 * The "区域" tab opens or closes the region panel. Opened, it shows the region list, or keeps
 * "附近" marked while the search is around the user.
 */
public class BuildRegionTabClickListener implements View.OnClickListener {
	private final BuildListActivity activity;

	public BuildRegionTabClickListener(BuildListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleRegionPanel();
		if (activity.regionPanel.isShown() && activity.selectedTab != 2) {
			activity.showRegionList();
		}
		activity.maskView.setVisibility(activity.regionPanel.isShown() ? View.VISIBLE : View.GONE);
	}
}
