package com.calvator.milevik.activity;

import com.calvator.milevik.utils.LoadingDataUtils;

/**
 * Reloads the area sections of houses for sale.
 */
public class TradeAreaTask extends LoadingTask {

	public TradeAreaTask(LoadingActivity activity) {
		super(activity);
	}

	@Override
	protected String load() {
		return LoadingDataUtils.loadArea(activity, activity.token, activity.app, 1, "api/trade/getareassection");
	}
}
