package com.calvator.milevik.activity;

import android.os.AsyncTask;
import android.os.Handler;

import com.calvator.milevik.bean.BaseResultBean;
import com.calvator.milevik.net.ApiClient;

/**
 * Sends the broker's attention request as set (api/broker/attention, Type 0 follows, 1 stops); the
 * handler gets 0 when done, 1 when the server gave no answer.
 */
class AttentionTask extends AsyncTask<Void, Void, BaseResultBean> {
	private final BrokerActivity activity;
	private final Handler handler;

	AttentionTask(BrokerActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	protected BaseResultBean doInBackground(Void... params) {
		try {
			return ApiClient.request(activity.attentionRequest, BaseResultBean.class, "api/broker/attention",
					activity, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(BaseResultBean result) {
		activity.baseResult = result != null ? result : new BaseResultBean();
		handler.sendEmptyMessage(result != null ? 0 : 1);
	}
}
