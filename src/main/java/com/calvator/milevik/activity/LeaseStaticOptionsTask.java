package com.calvator.milevik.activity;

import com.calvator.milevik.utils.LoadingDataUtils;

/**
 * Builds the fixed options of houses for rent (the sources).
 */
public class LeaseStaticOptionsTask extends LoadingTask {

	public LeaseStaticOptionsTask(LoadingActivity activity) {
		super(activity);
	}

	@Override
	protected String load() {
		return LoadingDataUtils.loadSource(activity, activity.app, 2);
	}
}
