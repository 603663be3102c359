package com.calvator.milevik.activity;

/**
 * Reports one list that needed no reload to the main handler.
 */
public class LoadStepRunnable implements Runnable {
	private final LoadingActivity activity;
	private final int step;

	public LoadStepRunnable(LoadingActivity activity, int step) {
		this.activity = activity;
		this.step = step;
	}

	@Override
	public void run() {
		activity.mainHandler.obtainMessage(LoadingMainHandler.STEP, step, 0).sendToTarget();
	}
}
