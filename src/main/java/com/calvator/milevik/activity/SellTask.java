/*
 * Posts sellBean in the background and reports to activity.handler on the main thread. A failed
 * request gives null, which is replaced with an empty PublishResultBean so that publishResult is
 * never null. Only errorCode "0" counts as PUBLISHED; any other answer, and no answer at all, is
 * FAILED.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.calvator.milevik.bean.PublishResultBean;
import com.calvator.milevik.net.ApiClient;

/**
 * Sends the house for sale to api/publish/sell and hands the answer to the screen's handler.
 */
public class SellTask extends AsyncTask<Void, Void, PublishResultBean> {
	private final SellActivity activity;
	private final Context context;

	public SellTask(SellActivity activity) {
		this.activity = activity;
		this.context = activity.getApplicationContext();
	}

	@Override
	protected PublishResultBean doInBackground(Void... params) {
		try {
			return ApiClient.request(activity.sellBean, PublishResultBean.class, "api/publish/sell", context, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(PublishResultBean result) {
		activity.publishResult = result != null ? result : new PublishResultBean();
		activity.handler.sendEmptyMessage(result != null && "0".equals(result.getErrorCode()) ? SellHandler.PUBLISHED
				: SellHandler.FAILED);
	}
}
