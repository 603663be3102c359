package com.calvator.milevik.fragment;

import android.os.AsyncTask;

import com.calvator.milevik.bean.LeaseListBean;
import com.calvator.milevik.bean.LeaseListResultBean;
import com.calvator.milevik.net.ApiClient;

/**
 * Asks api/lease/getlist for the current page of rentals near the chosen bus line or station
 * under the price and room filters, and hands the answer to the list's handler.
 */
public class LeaseLoadTask extends AsyncTask<Void, Void, LeaseListResultBean> {
	private final BusHouseListFragment fragment;
	private final LeaseListBean bean;

	public LeaseLoadTask(BusHouseListFragment fragment) {
		this.fragment = fragment;
		this.bean = fragment.leaseQuery;
		bean.setPi(fragment.page);
	}

	@Override
	protected LeaseListResultBean doInBackground(Void... params) {
		try {
			return ApiClient.request(bean, LeaseListResultBean.class, "api/lease/getlist", fragment.getActivity(), 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(LeaseListResultBean result) {
		if (result == null) {
			fragment.handler.sendEmptyMessage(LeaseHandler.FAILED);
			return;
		}
		fragment.leaseResult = result;
		fragment.handler.sendEmptyMessage(LeaseHandler.LOADED);
	}
}
