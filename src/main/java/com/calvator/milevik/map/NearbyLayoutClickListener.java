package com.calvator.milevik.map;

import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;

/**
 * The location bar of the filter bar: the houses around the user's location, as "附近" does.
 */
public class NearbyLayoutClickListener implements View.OnClickListener {
	private final HouseMapActivity activity;

	public NearbyLayoutClickListener(HouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BaseActivity.showLoading(true, activity, R.layout.loading_dialog, "正在努力加载中...");
		activity.selectNearby();
		if (activity.locationReady) {
			activity.handler.sendEmptyMessage(BuildingCountHandler.LOCATED);
		}
	}
}
