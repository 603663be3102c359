package com.calvator.milevik.activity;

import com.calvator.milevik.utils.LoadingDataUtils;

/**
 * Reloads the area sections of houses for rent.
 */
public class LeaseAreaTask extends LoadingTask {

	public LeaseAreaTask(LoadingActivity activity) {
		super(activity);
	}

	@Override
	protected String load() {
		return LoadingDataUtils.loadArea(activity, activity.token, activity.app, 2, "api/lease/getareassection");
	}
}
