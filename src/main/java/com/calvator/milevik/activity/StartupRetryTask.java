package com.calvator.milevik.activity;

/**
 * The startup request again, after the user asked for a retry. A failure goes to the data
 * handler, like the retry made without network.
 */
public class StartupRetryTask extends StartupTask {

	public StartupRetryTask(LoadingActivity activity) {
		super(activity);
	}

	@Override
	protected void failed() {
		activity.dataHandler.sendEmptyMessage(LoadingDataHandler.NO_NETWORK);
	}
}
