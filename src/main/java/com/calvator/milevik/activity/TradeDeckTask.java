/*
 * Reloads the decorations through LoadingDataUtils.loadDect with type 1 and the trade decks
 * endpoint, and returns that call's string as the task's result.
 */
package com.calvator.milevik.activity;

import com.calvator.milevik.utils.LoadingDataUtils;

/**
 * Reloads the decorations of houses for sale.
 */
public class TradeDeckTask extends LoadingTask {

	public TradeDeckTask(LoadingActivity activity) {
		super(activity);
	}

	@Override
	protected String load() {
		return LoadingDataUtils.loadDect(activity, activity.token, activity.app, 1, "api/trade/getdecks");
	}
}
