/*
 * Fetches new-house types from api/new/gethousetype as one loading step and returns whatever
 * string loadHouseType yields.
 */
package com.calvator.milevik.activity;

import com.calvator.milevik.utils.LoadingDataUtils;

/**
 * Reloads the house types of new houses.
 */
public class NewHouseTypeTask extends LoadingTask {

	public NewHouseTypeTask(LoadingActivity activity) {
		super(activity);
	}

	@Override
	protected String load() {
		// Passes the activity's token and app; the 3 and the path go through unchanged.
		return LoadingDataUtils.loadHouseType(activity, activity.token, activity.app, 3, "api/new/gethousetype");
	}
}
