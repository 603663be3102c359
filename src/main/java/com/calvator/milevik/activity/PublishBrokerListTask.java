/*
 * Runs the broker-list request off the main thread and hands the outcome back to
 * HouseBrokerListActivity. On success the result is stored on the activity, and the handler
 * receives PUBLISH_LOADED; anything else sends FAILED.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.calvator.milevik.bean.PublishCustListResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Asks api/publish/getbrokers for a page of the brokers interested in the user's listing and
 * hands the answer to the screen's handler.
 */
public class PublishBrokerListTask extends AsyncTask<Void, Void, PublishCustListResult> {
	private final HouseBrokerListActivity activity;
	private final Context context;

	public PublishBrokerListTask(HouseBrokerListActivity activity) {
		this.activity = activity;
		// The request is given the application context.
		this.context = activity.getApplicationContext();
	}

	@Override
	protected PublishCustListResult doInBackground(Void... params) {
		try {
			return ApiClient.request(activity.publishBean, PublishCustListResult.class, "api/publish/getbrokers",
					context, 0);
		} catch (Exception e) {
			// Any exception becomes a null result, which onPostExecute reports as FAILED.
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(PublishCustListResult result) {
		// Only errorCode "0" counts as success; the result is stored before PUBLISH_LOADED so the
		// handler can read it.
		if (result != null && "0".equals(result.getErrorCode())) {
			activity.publishResult = result;
			activity.handler.sendEmptyMessage(HouseBrokerListHandler.PUBLISH_LOADED);
		} else {
			activity.handler.sendEmptyMessage(HouseBrokerListHandler.FAILED);
		}
	}
}
