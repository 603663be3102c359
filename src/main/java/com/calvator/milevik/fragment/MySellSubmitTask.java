/*
 * Sends the fragment's sellRequest to api/publish/sell off the main thread, then posts PUBLISHED
 * or FAILED to sellHandler.
 */
package com.calvator.milevik.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.calvator.milevik.bean.PublishResultBean;
import com.calvator.milevik.net.ApiClient;

/**
 * Publishes the selected house for sale again (api/publish/sell) and hands the answer to the
 * submit handler.
 */
public class MySellSubmitTask extends AsyncTask<Void, Void, PublishResultBean> {
	private final MySellListFragment fragment;
	private final Context context;

	public MySellSubmitTask(MySellListFragment fragment) {
		this.fragment = fragment;
		this.context = fragment.getActivity().getApplicationContext();
	}

	@Override
	protected PublishResultBean doInBackground(Void... params) {
		try {
			return ApiClient.request(fragment.sellRequest, PublishResultBean.class, "api/publish/sell", context, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(PublishResultBean result) {
		// A null answer is replaced by an empty bean, so the handler can call getMsg on
		// publishResult without a null check.
		fragment.publishResult = result != null ? result : new PublishResultBean();
		// PUBLISHED needs both an answer and an errorCode of "0"; anything else is posted as
		// FAILED.
		fragment.sellHandler.sendEmptyMessage(result != null && "0".equals(result.getErrorCode())
				? MySellSubmitHandler.PUBLISHED : MySellSubmitHandler.FAILED);
	}
}
