/*
 * Supplies a LoadingTask's load step by fetching school types with the loading screen's token and
 * app, and returns the string that the fetch produces.
 */
package com.calvator.milevik.activity;

import com.calvator.milevik.utils.LoadingDataUtils;

/**
 * Reloads the school types.
 */
public class SchoolTypeTask extends LoadingTask {

	public SchoolTypeTask(LoadingActivity activity) {
		super(activity);
	}

	@Override
	protected String load() {
		return LoadingDataUtils.loadSchoolType(activity, activity.token, activity.app);
	}
}
