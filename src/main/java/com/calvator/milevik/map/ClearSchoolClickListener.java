package com.calvator.milevik.map;

import android.view.View;

/**
 * Clears the chosen school: its list and marker go, the filters come back and the map loads what
 * it shows.
 */
public class ClearSchoolClickListener implements View.OnClickListener {
	private final SchoolHouseMapActivity activity;

	public ClearSchoolClickListener(SchoolHouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.queryParams.put("SchoolCode", null);
		activity.queryParams.put("SchoolName", null);
		activity.hasSchoolSelected = false;
		activity.schoolChanged = true;
		activity.clearSchoolButton.setVisibility(View.GONE);
		if (activity.houseListFragment != null) {
			activity.fragmentManager.beginTransaction().remove(activity.houseListFragment).commitAllowingStateLoss();
			activity.houseListFragment = null;
		}
		activity.listContainer.setVisibility(View.GONE);
		activity.animateFilterPanel(true);
		if (activity.baiduMap != null) {
			activity.baiduMap.clear();
			MapStatusTimerTask.reload(activity);
		}
	}
}
