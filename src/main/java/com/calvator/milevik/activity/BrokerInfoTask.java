package com.calvator.milevik.activity;

import android.os.AsyncTask;

import com.calvator.milevik.bean.IsAttentionResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Asks whether the broker is followed (api/broker/isattention) into attentionResult; the list
 * handler gets 0 when done, 1 when the server gave no answer.
 */
public class BrokerInfoTask extends AsyncTask<Void, Void, IsAttentionResult> {
	private final BrokerActivity activity;

	public BrokerInfoTask(BrokerActivity activity) {
		this.activity = activity;
	}

	@Override
	protected IsAttentionResult doInBackground(Void... params) {
		try {
			return ApiClient.request(activity.attentionRequest, IsAttentionResult.class, "api/broker/isattention",
					activity, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(IsAttentionResult result) {
		if (result != null && "0".equals(result.getErrorCode())) {
			activity.attentionResult = result;
			activity.listHandler.sendEmptyMessage(0);
		} else {
			activity.listHandler.sendEmptyMessage(1);
		}
	}
}
