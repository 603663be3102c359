/*
 * Fetches the broker's detail off the main thread using brokerRequest, then reports the outcome to
 * detailHandler on the main thread.
 */
package com.calvator.milevik.activity;

import android.os.AsyncTask;

import com.calvator.milevik.bean.BrokerResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Loads the broker (api/broker/getdetail) into brokerResult; the detail handler gets 0 when done,
 * 1 when the server gave no answer.
 */
public class BrokerDetailTask extends AsyncTask<Void, Void, BrokerResult> {
	private final BrokerActivity activity;

	public BrokerDetailTask(BrokerActivity activity) {
		this.activity = activity;
	}

	@Override
	protected BrokerResult doInBackground(Void... params) {
		try {
			return ApiClient.request(activity.brokerRequest, BrokerResult.class, "api/broker/getdetail",
					activity, 0);
		} catch (Exception e) {
			// Any failure of the request becomes null, so onPostExecute reports it the same way as
			// no answer.
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(BrokerResult result) {
		// brokerResult is replaced only on success, so a failure keeps the earlier value. Message
		// 1 covers no answer, a non-"0" error code and a missing broker alike.
		if (result != null && "0".equals(result.getErrorCode()) && result.getBroker() != null) {
			activity.brokerResult = result;
			activity.detailHandler.sendEmptyMessage(0);
		} else {
			activity.detailHandler.sendEmptyMessage(1);
		}
	}
}
