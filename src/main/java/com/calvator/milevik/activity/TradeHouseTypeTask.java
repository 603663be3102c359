package com.calvator.milevik.activity;

import com.calvator.milevik.utils.LoadingDataUtils;

/**
 * Reloads the house types of houses for sale.
 */
public class TradeHouseTypeTask extends LoadingTask {

	public TradeHouseTypeTask(LoadingActivity activity) {
		super(activity);
	}

	@Override
	protected String load() {
		return LoadingDataUtils.loadHouseType(activity, activity.token, activity.app, 1, "api/trade/gethousetype");
	}
}
