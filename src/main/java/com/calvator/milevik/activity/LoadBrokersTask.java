/*
 * Requests the brokers around the estate in the background using the activity's brokerRequest, and
 * reports back through messageHandler. Only an answer whose errorCode is "0" is stored in
 * brokerResult, and that happens before LOADED is sent, so the handler reads the new result.
 * Exceptions and any other code send FAILED and leave brokerResult as it was.
 */
package com.calvator.milevik.activity;

import android.os.AsyncTask;

import com.calvator.milevik.bean.RoundBrokerResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Asks api/building/getroundbrokers for the brokers around the estate and hands the answer to the
 * screen's handler.
 */
public class LoadBrokersTask extends AsyncTask<Void, Void, RoundBrokerResult> {
	private final BuildBrokerActivity activity;

	public LoadBrokersTask(BuildBrokerActivity activity) {
		this.activity = activity;
	}

	@Override
	protected RoundBrokerResult doInBackground(Void... params) {
		try {
			return ApiClient.request(activity.brokerRequest, RoundBrokerResult.class,
					"api/building/getroundbrokers", activity, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(RoundBrokerResult result) {
		if (result != null && "0".equals(result.getErrorCode())) {
			activity.brokerResult = result;
			activity.messageHandler.sendEmptyMessage(BrokerHandler.LOADED);
		} else {
			activity.messageHandler.sendEmptyMessage(BrokerHandler.FAILED);
		}
	}
}
