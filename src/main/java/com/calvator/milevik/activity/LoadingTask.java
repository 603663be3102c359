package com.calvator.milevik.activity;

import android.os.AsyncTask;

/**
 * One list reloaded while the loading screen shows. loadState counts the reloads still running;
 * each one reports to the main handler when it ends.
 */
public abstract class LoadingTask extends AsyncTask<Void, Void, String> {
	protected final LoadingActivity activity;

	protected LoadingTask(LoadingActivity activity) {
		this.activity = activity;
		activity.loadState++;
	}

	/**
	 * Loads the list through LoadingDataUtils on the background thread and returns its error code.
	 */
	protected abstract String load();

	@Override
	protected String doInBackground(Void... params) {
		try {
			return load();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		activity.loadState--;
		activity.mainHandler.sendEmptyMessage(LoadingMainHandler.STEP);
	}
}
