/*
 * Fetches the delivery dates of new houses with the screen's token and hands LoadingTask the
 * string that comes back.
 */
package com.calvator.milevik.activity;

import com.calvator.milevik.utils.LoadingDataUtils;

/**
 * Reloads the delivery dates of new houses.
 */
public class DeliveryDateTask extends LoadingTask {

	public DeliveryDateTask(LoadingActivity activity) {
		super(activity);
	}

	@Override
	protected String load() {
		return LoadingDataUtils.loadDeliveryDate(activity, activity.token, activity.app);
	}
}
