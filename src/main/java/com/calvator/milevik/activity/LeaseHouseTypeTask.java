package com.calvator.milevik.activity;

import com.calvator.milevik.utils.LoadingDataUtils;

/**
 * Reloads the house types of houses for rent.
 */
public class LeaseHouseTypeTask extends LoadingTask {

	public LeaseHouseTypeTask(LoadingActivity activity) {
		super(activity);
	}

	@Override
	protected String load() {
		return LoadingDataUtils.loadHouseType(activity, activity.token, activity.app, 2, "api/lease/gethousetype");
	}
}
