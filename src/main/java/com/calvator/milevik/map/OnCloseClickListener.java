package com.calvator.milevik.map;

import android.support.v4.app.Fragment;
import android.view.View;

import com.calvator.milevik.R;

/**
 * "地图" of the title bar: the chosen line, its stations and rentals are put away and the plain
 * map takes taps again.
 */
public class OnCloseClickListener implements View.OnClickListener {
	private final BusMapActivity activity;

	public OnCloseClickListener(BusMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.bus_list_container);
		if (list != null) {
			activity.getSupportFragmentManager().beginTransaction().remove(list).commitAllowingStateLoss();
		}
		if (activity.baiduMap != null) {
			activity.baiduMap.clear();
		}
		activity.stationMarker = null;
		activity.busSelected = false;
		activity.searching = false;
		activity.params.clear();
		activity.houseListContainer.setVisibility(View.GONE);
		activity.busInfoPanel.setVisibility(View.GONE);
		activity.busStationPanel.setVisibility(View.GONE);
		activity.stationPanel.setVisibility(View.GONE);
		activity.rightIcon.setVisibility(View.GONE);
		activity.setTitleBarVisible(true);
	}
}
