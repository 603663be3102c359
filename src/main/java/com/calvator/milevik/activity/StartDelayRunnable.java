package com.calvator.milevik.activity;

/**
 * Runs the start request once the splash has been shown.
 */
public class StartDelayRunnable implements Runnable {
	private final StartActivity activity;

	public StartDelayRunnable(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.isFinishing()) {
			StartActivity.startRequest(activity);
		}
	}
}
