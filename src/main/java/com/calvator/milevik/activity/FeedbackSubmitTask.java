package com.calvator.milevik.activity;

import android.os.AsyncTask;

import com.calvator.milevik.bean.BaseResultBean;
import com.calvator.milevik.net.ApiClient;

/**
 * Sends the FeedbackBean to api/common/feedback and hands the result to the feedback handler
 * (NO_NETWORK when the server could not be reached).
 */
public class FeedbackSubmitTask extends AsyncTask<Void, Void, BaseResultBean> {
	private final FeedBackActivity activity;

	public FeedbackSubmitTask(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	protected BaseResultBean doInBackground(Void... params) {
		try {
			return ApiClient.request(activity.feedback, BaseResultBean.class, "api/common/feedback",
					activity, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(BaseResultBean result) {
		if (result != null) {
			activity.result = result;
			activity.handler.sendEmptyMessage(FeedbackHandler.ANSWERED);
		} else {
			activity.handler.sendEmptyMessage(FeedbackHandler.NO_NETWORK);
		}
	}
}
