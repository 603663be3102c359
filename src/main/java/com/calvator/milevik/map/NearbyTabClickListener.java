package com.calvator.milevik.map;

import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;

/**
 * "附近" of the region panel: the houses around the user's location. A fix already at hand is
 * used at once; otherwise the one on its way.
 */
public class NearbyTabClickListener implements View.OnClickListener {
	private final HouseMapActivity activity;

	public NearbyTabClickListener(HouseMapActivity activity) {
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
