/*
 * Sends the add request off the main thread and reports back on the main thread. doInBackground
 * picks the collect bean by fragment.type. onPostExecute stores a result in the field for that
 * same type before it signals detailHandler, so the handler can read the result when it gets
 * message 0.
 */
package com.calvator.milevik.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.calvator.milevik.bean.collector.AddCollectorResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Collects the shown house on the server (api/collector/add with the trade, lease or new house);
 * the detail handler gets 0 when done, 1 when the server gave no answer.
 */
public class AddCollectorTask extends AsyncTask<Void, Void, AddCollectorResult> {
	private final HouseInfoFragment fragment;
	private final Context context;

	public AddCollectorTask(HouseInfoFragment fragment) {
		this.fragment = fragment;
		this.context = fragment.getActivity();
	}

	@Override
	protected AddCollectorResult doInBackground(Void... params) {
		Object bean;
		switch (fragment.type) {
		case 1:
			bean = fragment.tradeCollector;
			break;
		case 2:
			bean = fragment.leaseCollector;
			break;
		// Any type other than 1 or 2 sends newCollector.
		default:
			bean = fragment.newCollector;
			break;
		}
		try {
			return ApiClient.request(bean, AddCollectorResult.class, "api/collector/add", context, 0);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, network or parsing, becomes null, which the handler receives as message
			// 1.
			return null;
		}
	}

	@Override
	protected void onPostExecute(AddCollectorResult result) {
		// A null result leaves the earlier result fields as they were.
		if (result != null) {
			switch (fragment.type) {
			case 1:
				fragment.addTradeResult = result;
				break;
			case 2:
				fragment.addLeaseResult = result;
				break;
			default:
				fragment.addNewResult = result;
				break;
			}
		}
		fragment.detailHandler.sendEmptyMessage(result != null ? 0 : 1);
	}
}
