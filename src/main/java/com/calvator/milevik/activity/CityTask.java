/*
 * Fetches the open cities with the screen's token and hands LoadingTask the string that comes
 * back.
 */
package com.calvator.milevik.activity;

import com.calvator.milevik.utils.LoadingDataUtils;

/**
 * Reloads the open cities.
 */
public class CityTask extends LoadingTask {

	public CityTask(LoadingActivity activity) {
		super(activity);
	}

	@Override
	protected String load() {
		return LoadingDataUtils.loadCity(activity, activity.token, activity.app);
	}
}
