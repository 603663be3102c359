package com.calvator.milevik.activity;

import android.os.AsyncTask;

import com.calvator.milevik.bean.GuJiaResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Sends the GuJiaBean to api/common/valuation and hands the GuJiaResult to the valuation's
 * handler (7 when the server could not be reached).
 */
public class GuJiaTask extends AsyncTask<Void, Void, GuJiaResult> {
	private final GuJiaActivity activity;

	public GuJiaTask(GuJiaActivity activity) {
		this.activity = activity;
	}

	@Override
	protected GuJiaResult doInBackground(Void... params) {
		try {
			return ApiClient.request(activity.bean, GuJiaResult.class, "api/common/valuation", activity, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(GuJiaResult result) {
		if (result != null) {
			activity.result = result;
			activity.handler.sendEmptyMessage(GuJiaHandler.ANSWERED);
		} else {
			activity.handler.sendEmptyMessage(GuJiaHandler.NO_NETWORK);
		}
	}
}
