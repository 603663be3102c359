package com.calvator.milevik.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.calvator.milevik.bean.collector.TradeCollectorListResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Loads a page of the collected trades (api/collector/gettrades) into the fragment's resultBean;
 * the handler gets 0 when done, 1 when the server gave no answer.
 */
public class LoadTradesTask extends AsyncTask<Void, Void, TradeCollectorListResult> {
	private final CollectorTradeFragment fragment;
	private final Context context;

	public LoadTradesTask(CollectorTradeFragment fragment) {
		this.fragment = fragment;
		this.context = fragment.getActivity();
	}

	@Override
	protected TradeCollectorListResult doInBackground(Void... params) {
		try {
			return ApiClient.request(fragment.requestBean, TradeCollectorListResult.class,
					"api/collector/gettrades", context, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(TradeCollectorListResult result) {
		if (result != null) {
			fragment.resultBean = result;
		}
		fragment.messageHandler.sendEmptyMessage(result != null ? 0 : 1);
	}
}
