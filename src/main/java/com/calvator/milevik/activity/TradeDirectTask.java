/*
 * Reloads the directions through LoadingDataUtils.loadDirect with type 1 and the trade direction
 * endpoint, and returns that call's string as the task's result.
 */
package com.calvator.milevik.activity;

import com.calvator.milevik.utils.LoadingDataUtils;

/**
 * Reloads the directions of houses for sale.
 */
public class TradeDirectTask extends LoadingTask {

	public TradeDirectTask(LoadingActivity activity) {
		super(activity);
	}

	@Override
	protected String load() {
		return LoadingDataUtils.loadDirect(activity, activity.token, activity.app, 1, "api/trade/getdirect");
	}
}
