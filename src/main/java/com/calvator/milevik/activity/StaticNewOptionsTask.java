package com.calvator.milevik.activity;

import com.calvator.milevik.utils.LoadingDataUtils;

/**
 * Builds the fixed options of new houses (the sources).
 */
public class StaticNewOptionsTask extends LoadingTask {

	public StaticNewOptionsTask(LoadingActivity activity) {
		super(activity);
	}

	@Override
	protected String load() {
		return LoadingDataUtils.loadSource(activity, activity.app, 3);
	}
}
