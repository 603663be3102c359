/*
 * Fetches the broker's details in the background for the BrokerBean given to execute. On the main
 * thread it passes the result to onBrokerLoaded unless the screen is closing. A failed request
 * becomes a null result, so onBrokerLoaded receives null in that case.
 */
package com.calvator.milevik.activity;

import android.os.AsyncTask;

import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.bean.BrokerBean;
import com.calvator.milevik.bean.BrokerResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Loads the broker of the chat (api/broker/getdetail) for the header.
 */
public class LoadBrokerTask extends AsyncTask<BrokerBean, Void, BrokerResult> {
	private final ChatActivity activity;
	private final BaseApplication app;

	public LoadBrokerTask(ChatActivity activity, BaseApplication app) {
		this.activity = activity;
		this.app = app;
	}

	@Override
	protected BrokerResult doInBackground(BrokerBean... params) {
		try {
			// Only the first parameter is sent, so execute must be called with at least one bean.
			return ApiClient.request(params[0], BrokerResult.class, "api/broker/getdetail", app, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(BrokerResult result) {
		if (!activity.isFinishing()) {
			activity.onBrokerLoaded(result);
		}
	}
}
