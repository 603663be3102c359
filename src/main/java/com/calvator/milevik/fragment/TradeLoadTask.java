/*
 * Runs one page request off the main thread and reports back through the fragment's handler. The
 * query object already held by the fragment is sent as is. Only an answer with error code "0" is
 * stored in tradeResult before LOADED is sent; anything else sends FAILED.
 */
package com.calvator.milevik.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.calvator.milevik.bean.TradeListResultBean;
import com.calvator.milevik.net.ApiClient;

/**
 * Asks api/trade/getlist for a page of the estate's houses for sale and hands the answer to the
 * list's handler.
 */
public class TradeLoadTask extends AsyncTask<Void, Void, TradeListResultBean> {
	private final BuildTradeFragment fragment;
	private final Context context;

	public TradeLoadTask(BuildTradeFragment fragment) {
		this.fragment = fragment;
		// The application context is taken here, on the caller's thread, so the fragment must have
		// an activity when the task is built.
		this.context = fragment.getActivity().getApplicationContext();
	}

	@Override
	protected TradeListResultBean doInBackground(Void... params) {
		try {
			return ApiClient.request(fragment.tradeQuery, TradeListResultBean.class, "api/trade/getlist", context, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(TradeListResultBean result) {
		if (result != null && "0".equals(result.getErrorCode())) {
			fragment.tradeResult = result;
			fragment.handler.sendEmptyMessage(TradeHandler.LOADED);
		} else {
			fragment.handler.sendEmptyMessage(TradeHandler.FAILED);
		}
	}
}
