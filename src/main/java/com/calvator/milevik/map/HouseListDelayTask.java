package com.calvator.milevik.map;

import java.util.TimerTask;

/**
 * Runs once the rentals list has slid in (500 ms): the slide-in is ended, so the list lies still
 * over the map.
 */
public class HouseListDelayTask extends TimerTask {
	private final BusMapActivity activity;

	public HouseListDelayTask(BusMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.houseListContainer.clearAnimation();
			}
		});
	}
}
