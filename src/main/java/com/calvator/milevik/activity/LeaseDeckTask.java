/*
 * Fits into LoadingTask by supplying only load(). It uses the loading activity's token and app and
 * returns the string from LoadingDataUtils to the base class.
 */
package com.calvator.milevik.activity;

import com.calvator.milevik.utils.LoadingDataUtils;

/**
 * Reloads the decorations of houses for rent.
 */
public class LeaseDeckTask extends LoadingTask {

	public LeaseDeckTask(LoadingActivity activity) {
		super(activity);
	}

	@Override
	protected String load() {
		return LoadingDataUtils.loadDect(activity, activity.token, activity.app, 2, "api/lease/getdecks");
	}
}
