package com.calvator.milevik.activity;

import android.os.AsyncTask;

import com.calvator.milevik.bean.BaseResultBean;
import com.calvator.milevik.net.ApiClient;

/**
 * Follows the broker (api/broker/attention, Type 0); the handler gets 0 when done, 1 when the server gave no answer.
 */
public class TradeAttentionTask extends AsyncTask<Void, Void, BaseResultBean> {
	private final BrokerActivity activity;

	public TradeAttentionTask(BrokerActivity activity) {
		this.activity = activity;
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
		activity.tradeHandler.sendEmptyMessage(result != null ? 0 : 1);
	}
}
