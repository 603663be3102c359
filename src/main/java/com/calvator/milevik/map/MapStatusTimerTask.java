package com.calvator.milevik.map;

import com.baidu.mapapi.map.MapStatus;

/**
 * Runs 400 ms after the school map stopped moving: below zoom 15 the regions are shown, from 15 the
 * school-district estates in view.
 */
public class MapStatusTimerTask extends java.util.TimerTask {
	private final SchoolHouseMapActivity activity;
	private final MapStatus status;

	public MapStatusTimerTask(SchoolHouseMapActivity activity, MapStatus status) {
		this.activity = activity;
		this.status = status;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!activity.isFinishing() && !activity.hasSchoolSelected) {
					reload(activity);
				}
			}
		});
	}

	/** Loads what the map's zoom shows now. */
	static void reload(SchoolHouseMapActivity activity) {
		if (activity.baiduMap.getMapStatus().zoom < 15.0f) {
			activity.loadRegionCounts();
		} else {
			SchoolHouseMapActivity.loadMapBuildings(activity);
		}
	}
}
