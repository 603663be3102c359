/*
 * A LoadingTask whose load step fetches the lease ways through LoadingDataUtils, using the
 * activity's token and app, and returns its string result.
 */
package com.calvator.milevik.activity;

import com.calvator.milevik.utils.LoadingDataUtils;

/**
 * Reloads the lease ways.
 */
public class RentWayTask extends LoadingTask {

	public RentWayTask(LoadingActivity activity) {
		super(activity);
	}

	@Override
	protected String load() {
		return LoadingDataUtils.loadLeaseWay(activity, activity.token, activity.app);
	}
}
