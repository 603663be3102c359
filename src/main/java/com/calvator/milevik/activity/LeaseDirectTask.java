/*
 * Fits into LoadingTask by supplying only load(). It uses the loading activity's token and app and
 * returns the string from LoadingDataUtils to the base class.
 */
package com.calvator.milevik.activity;

import com.calvator.milevik.utils.LoadingDataUtils;

/**
 * Reloads the directions of houses for rent.
 */
public class LeaseDirectTask extends LoadingTask {

	public LeaseDirectTask(LoadingActivity activity) {
		super(activity);
	}

	@Override
	protected String load() {
		return LoadingDataUtils.loadDirect(activity, activity.token, activity.app, 2, "api/lease/getdirect");
	}
}
