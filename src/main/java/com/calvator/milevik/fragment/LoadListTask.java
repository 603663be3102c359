/*
 * Runs one house-list request off the main thread and reports to the fragment's ListHandler. The
 * constructor copies the fragment's page into all three request beans and fixes the type, so both
 * must be set before the task is built. doInBackground picks the endpoint by type, and
 * onPostExecute stores the typed result on the fragment before sending the message.
 */
package com.calvator.milevik.fragment;

import android.os.AsyncTask;

import com.calvator.milevik.bean.BaseResultBean;
import com.calvator.milevik.bean.LeaseListResultBean;
import com.calvator.milevik.bean.NewListResultBean;
import com.calvator.milevik.bean.TradeListResultBean;
import com.calvator.milevik.net.ApiClient;

/**
 * Asks api/{trade,lease,new}/getlist for the list's current page under its conditions and hands
 * the answer to the list's handler.
 */
public class LoadListTask extends AsyncTask<Void, Void, BaseResultBean> {
	private final HouseListFragment fragment;
	private final int type;

	public LoadListTask(HouseListFragment fragment) {
		this.fragment = fragment;
		// The type is read once, so changing fragment.type later does not change which endpoint
		// this task calls.
		this.type = fragment.type;
		fragment.tradeListBean.setPi(fragment.page);
		fragment.leaseListBean.setPi(fragment.page);
		fragment.newListBean.setPi(fragment.page);
	}

	@Override
	protected BaseResultBean doInBackground(Void... params) {
		try {
			// A type other than 1, 2 or 3 falls through to the null return below, which the
			// handler treats as a failed request.
			switch (type) {
			case 1:
				return ApiClient.request(fragment.tradeListBean, TradeListResultBean.class, "api/trade/getlist",
						fragment.getActivity(), 0);
			case 2:
				return ApiClient.request(fragment.leaseListBean, LeaseListResultBean.class, "api/lease/getlist",
						fragment.getActivity(), 0);
			case 3:
				return ApiClient.request(fragment.newListBean, NewListResultBean.class, "api/new/getlist",
						fragment.getActivity(), 0);
			}
		} catch (Exception e) {
			// Any exception, including a network error, ends as null and so as FAILED without a
			// message.
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(BaseResultBean result) {
		if (result instanceof TradeListResultBean) {
			fragment.tradeListResult = (TradeListResultBean) result;
		} else if (result instanceof LeaseListResultBean) {
			fragment.leaseListResult = (LeaseListResultBean) result;
		} else if (result instanceof NewListResultBean) {
			fragment.newListResult = (NewListResultBean) result;
		}
		// A result whose error code is not "0" is still stored above. Its message travels as obj,
		// and ListHandler shows that message instead of its default failure text.
		if (result == null) {
			fragment.handler.sendEmptyMessage(ListHandler.FAILED);
		} else if (!"0".equals(result.getErrorCode())) {
			fragment.handler.sendMessage(fragment.handler.obtainMessage(ListHandler.FAILED, result.getMsg()));
		} else {
			fragment.handler.sendEmptyMessage(ListHandler.LOADED);
		}
	}
}
