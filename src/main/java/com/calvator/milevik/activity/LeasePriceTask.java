package com.calvator.milevik.activity;

import com.calvator.milevik.utils.LoadingDataUtils;

/**
 * Reloads the price sections of houses for rent.
 */
public class LeasePriceTask extends LoadingTask {

	public LeasePriceTask(LoadingActivity activity) {
		super(activity);
	}

	@Override
	protected String load() {
		return LoadingDataUtils.loadPrice(activity, activity.token, activity.app, 2, "api/lease/getpricessection");
	}
}
