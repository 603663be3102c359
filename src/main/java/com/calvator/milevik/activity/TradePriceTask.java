package com.calvator.milevik.activity;

import com.calvator.milevik.utils.LoadingDataUtils;

/**
 * Reloads the price sections of houses for sale.
 */
public class TradePriceTask extends LoadingTask {

	public TradePriceTask(LoadingActivity activity) {
		super(activity);
	}

	@Override
	protected String load() {
		return LoadingDataUtils.loadPrice(activity, activity.token, activity.app, 1, "api/trade/getpricessection");
	}
}
