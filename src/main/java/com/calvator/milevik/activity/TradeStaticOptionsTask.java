package com.calvator.milevik.activity;

import com.calvator.milevik.utils.LoadingDataUtils;

/**
 * Builds the fixed options of houses for sale: the sources and the sort orders.
 */
public class TradeStaticOptionsTask extends LoadingTask {

	public TradeStaticOptionsTask(LoadingActivity activity) {
		super(activity);
	}

	@Override
	protected String load() {
		LoadingDataUtils.loadSort(activity, activity.app);
		return LoadingDataUtils.loadSource(activity, activity.app, 1);
	}
}
