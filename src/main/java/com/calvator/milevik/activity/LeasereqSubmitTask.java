/*
 * Posts activity.reqBean off the main thread, then back on the main thread stores the answer on
 * the activity and sends a message to its handler. An exception or a null answer results in an
 * empty ReqResultBean plus FAILED, so the handler can always read reqResultBean.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.calvator.milevik.bean.ReqResultBean;
import com.calvator.milevik.net.ApiClient;

/**
 * Sends the rent requirement to api/req/submit and hands the answer to the screen's handler.
 */
public class LeasereqSubmitTask extends AsyncTask<Void, Void, ReqResultBean> {
	private final LeasereqActivity activity;
	private final Context context;

	public LeasereqSubmitTask(LeasereqActivity activity) {
		this.activity = activity;
		this.context = activity.getApplicationContext();
	}

	@Override
	protected ReqResultBean doInBackground(Void... params) {
		try {
			return ApiClient.request(activity.reqBean, ReqResultBean.class, "api/req/submit", context, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(ReqResultBean result) {
		activity.reqResultBean = result != null ? result : new ReqResultBean();
		// Success requires errorCode to equal "0" exactly; any other code, including null, becomes
		// FAILED, and this task never sends NO_NETWORK.
		activity.handler.sendEmptyMessage(result != null && "0".equals(result.getErrorCode())
				? LeasereqHandler.SUBMITTED : LeasereqHandler.FAILED);
	}
}
