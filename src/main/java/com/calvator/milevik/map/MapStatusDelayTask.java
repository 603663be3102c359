package com.calvator.milevik.map;

import com.baidu.mapapi.map.MapStatus;

import java.util.TimerTask;

/**
 * Runs 400 ms after the map stopped moving; later moves in that time are folded into it
 * (timerBusy). The counts of the level the map shows then are reloaded: regions below zoom 15,
 * boards below 17, estates from 17.
 */
public class MapStatusDelayTask extends TimerTask {
	private final HouseMapActivity activity;
	private final MapStatus status;

	public MapStatusDelayTask(HouseMapActivity activity, MapStatus status) {
		this.activity = activity;
		this.status = status;
		activity.timerBusy = true;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.timerBusy = false;
				if (activity.isFinishing()) {
					return;
				}
				activity.refreshCondition();
				reload(activity);
			}
		});
	}

	/** Asks for the counts of the level the map shows now. */
	static void reload(HouseMapActivity activity) {
		float zoom = activity.baiduMap.getMapStatus().zoom;
		if (zoom < 15.0f) {
			activity.requestRegionCount();
		} else if (zoom < 17.0f) {
			activity.requestBoardCount();
		} else {
			activity.requestBuildingCount();
		}
	}
}
