/*
 * Fetches new-house price sections from api/new/getpricessection as one loading step and returns
 * the string loadPrice yields.
 */
package com.calvator.milevik.activity;

import com.calvator.milevik.utils.LoadingDataUtils;

/**
 * Reloads the price sections of new houses.
 */
public class NewPriceTask extends LoadingTask {

	public NewPriceTask(LoadingActivity activity) {
		super(activity);
	}

	@Override
	protected String load() {
		// Passes the activity's token and app; the 3 and the path go through unchanged.
		return LoadingDataUtils.loadPrice(activity, activity.token, activity.app, 3, "api/new/getpricessection");
	}
}
