/*
 * Reloads one startup list through LoadingDataUtils.loadArea with the activity's token and list
 * kind 3; constructing the task counts it in loadState.
 */
package com.calvator.milevik.activity;

import com.calvator.milevik.utils.LoadingDataUtils;

/**
 * Reloads the area sections of new houses.
 */
public class NewAreaTask extends LoadingTask {

	public NewAreaTask(LoadingActivity activity) {
		super(activity);
	}

	@Override
	protected String load() {
		return LoadingDataUtils.loadArea(activity, activity.token, activity.app, 3, "api/new/getareassection");
	}
}
