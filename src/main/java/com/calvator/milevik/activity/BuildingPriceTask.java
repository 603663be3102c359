/*
 * A LoadingTask whose load step fetches estate price sections through
 * LoadingDataUtils.loadBuildPrice with the activity's token and app, returning that string.
 */
package com.calvator.milevik.activity;

import com.calvator.milevik.utils.LoadingDataUtils;

/**
 * Reloads the price sections of estates.
 */
public class BuildingPriceTask extends LoadingTask {

	public BuildingPriceTask(LoadingActivity activity) {
		super(activity);
	}

	@Override
	protected String load() {
		return LoadingDataUtils.loadBuildPrice(activity, activity.token, activity.app);
	}
}
