/*
 * Fetches new-house sale states as one loading step and returns the string loadNewStatus yields
 * unchanged.
 */
package com.calvator.milevik.activity;

import com.calvator.milevik.utils.LoadingDataUtils;

/**
 * Reloads the sale states of new houses.
 */
public class NewStatusTask extends LoadingTask {

	public NewStatusTask(LoadingActivity activity) {
		super(activity);
	}

	@Override
	protected String load() {
		// Unlike the type and price tasks, no endpoint path or number is passed here.
		return LoadingDataUtils.loadNewStatus(activity, activity.token, activity.app);
	}
}
