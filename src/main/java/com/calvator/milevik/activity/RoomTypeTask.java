/*
 * A LoadingTask whose load step fetches the room types through LoadingDataUtils, using the
 * activity's token and app, and returns its string result.
 */
package com.calvator.milevik.activity;

import com.calvator.milevik.utils.LoadingDataUtils;

/**
 * Reloads the room types.
 */
public class RoomTypeTask extends LoadingTask {

	public RoomTypeTask(LoadingActivity activity) {
		super(activity);
	}

	@Override
	protected String load() {
		return LoadingDataUtils.loadRoom(activity, activity.token, activity.app);
	}
}
