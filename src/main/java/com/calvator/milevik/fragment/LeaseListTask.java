package com.calvator.milevik.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.calvator.milevik.bean.LeaseListResultBean;
import com.calvator.milevik.net.ApiClient;

/**
 * Loads a page of the broker's leases (api/lease/getlist by CustId) into the fragment's
 * leaseListResult; the handler gets 0 when done, 1 when the server gave no answer.
 */
public class LeaseListTask extends AsyncTask<Void, Void, LeaseListResultBean> {
	private final BrokerLeaseFragment fragment;
	private final Context context;

	public LeaseListTask(BrokerLeaseFragment fragment) {
		this.fragment = fragment;
		this.context = fragment.getActivity();
	}

	@Override
	protected LeaseListResultBean doInBackground(Void... params) {
		try {
			return ApiClient.request(fragment.leaseListBean, LeaseListResultBean.class, "api/lease/getlist", context, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(LeaseListResultBean result) {
		fragment.leaseListResult = result != null ? result : new LeaseListResultBean();
		fragment.handler.sendEmptyMessage(result != null ? 0 : 1);
	}
}
