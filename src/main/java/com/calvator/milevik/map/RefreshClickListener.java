package com.calvator.milevik.map;

import android.view.View;

/**
 * "地图" of the title bar: an open house list gives way to the map; otherwise what the map shows
 * is loaded again.
 */
public class RefreshClickListener implements View.OnClickListener {
	private final SchoolHouseMapActivity activity;

	public RefreshClickListener(SchoolHouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.listContainer.getVisibility() == View.VISIBLE) {
			activity.listContainer.setVisibility(View.GONE);
			if (activity.houseListFragment != null && !activity.hasSchoolSelected) {
				activity.fragmentManager.beginTransaction().remove(activity.houseListFragment)
						.commitAllowingStateLoss();
				activity.houseListFragment = null;
			}
			return;
		}
		if (activity.baiduMap != null && !activity.hasSchoolSelected) {
			MapStatusTimerTask.reload(activity);
		}
	}
}
