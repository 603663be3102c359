/*
 * A LoadingTask whose load step fetches estate house types through LoadingDataUtils.loadBuildType
 * with the activity's token and app, returning that string.
 */
package com.calvator.milevik.activity;

import com.calvator.milevik.utils.LoadingDataUtils;

/**
 * Reloads the house types of estates.
 */
public class BuildingHouseTypeTask extends LoadingTask {

	public BuildingHouseTypeTask(LoadingActivity activity) {
		super(activity);
	}

	@Override
	protected String load() {
		return LoadingDataUtils.loadBuildType(activity, activity.token, activity.app);
	}
}
