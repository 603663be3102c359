/*
 * Reloads the house age sections by calling LoadingDataUtils.loadAge with the activity's token and
 * app, as this LoadingTask's load step.
 */
package com.calvator.milevik.activity;

import com.calvator.milevik.utils.LoadingDataUtils;

/**
 * Reloads the house age sections.
 */
public class AgeTask extends LoadingTask {

	public AgeTask(LoadingActivity activity) {
		super(activity);
	}

	@Override
	protected String load() {
		return LoadingDataUtils.loadAge(activity, activity.token, activity.app, 1, "api/trade/gethouseageresult");
	}
}
