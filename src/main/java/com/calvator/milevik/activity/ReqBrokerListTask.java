/*
 * Requests the broker page described by the activity's reqBean from api/req/getbrokers in the
 * background. On the main thread, a successful answer is stored in reqResult and REQ_LOADED is
 * sent to the activity's handler.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.calvator.milevik.bean.ReqCustListResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Asks api/req/getbrokers for a page of the brokers interested in the user's requirement and
 * hands the answer to the screen's handler.
 */
public class ReqBrokerListTask extends AsyncTask<Void, Void, ReqCustListResult> {
	private final HouseBrokerListActivity activity;
	private final Context context;

	public ReqBrokerListTask(HouseBrokerListActivity activity) {
		this.activity = activity;
		this.context = activity.getApplicationContext();
	}

	@Override
	protected ReqCustListResult doInBackground(Void... params) {
		try {
			return ApiClient.request(activity.reqBean, ReqCustListResult.class, "api/req/getbrokers",
					context, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(ReqCustListResult result) {
		// An exception, a null answer or any errorCode other than "0" sends FAILED and leaves
		// reqResult holding its previous value.
		if (result != null && "0".equals(result.getErrorCode())) {
			activity.reqResult = result;
			activity.handler.sendEmptyMessage(HouseBrokerListHandler.REQ_LOADED);
		} else {
			activity.handler.sendEmptyMessage(HouseBrokerListHandler.FAILED);
		}
	}
}
