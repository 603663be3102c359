/*
 * One loading step: delegates to LoadingDataUtils.loadRates with the activity's token and app and
 * returns its string unchanged.
 */
package com.calvator.milevik.activity;

import com.calvator.milevik.utils.LoadingDataUtils;

/**
 * Reloads the borrow rates.
 */
public class RateTask extends LoadingTask {

	public RateTask(LoadingActivity activity) {
		super(activity);
	}

	@Override
	protected String load() {
		return LoadingDataUtils.loadRates(activity, activity.token, activity.app);
	}
}
