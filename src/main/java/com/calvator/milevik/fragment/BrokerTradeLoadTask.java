package com.calvator.milevik.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.calvator.milevik.bean.TradeListResultBean;
import com.calvator.milevik.net.ApiClient;

/**
 * Loads a page of the broker's trades (api/trade/getlist by CustId) into the fragment's
 * resultBean; the handler gets 0 when done, 1 when the server gave no answer.
 */
public class BrokerTradeLoadTask extends AsyncTask<Void, Void, TradeListResultBean> {
	private final BrokerTradeFragment fragment;
	private final Context context;

	public BrokerTradeLoadTask(BrokerTradeFragment fragment) {
		this.fragment = fragment;
		this.context = fragment.getActivity();
	}

	@Override
	protected TradeListResultBean doInBackground(Void... params) {
		try {
			return ApiClient.request(fragment.requestBean, TradeListResultBean.class, "api/trade/getlist", context, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(TradeListResultBean result) {
		fragment.resultBean = result != null ? result : new TradeListResultBean();
		fragment.retryHandler.sendEmptyMessage(result != null ? 0 : 1);
	}
}
