/*
 * Restarts loading of the collected leases from the first page after a failure, with the loading
 * view shown over the container layout.
 */
package com.calvator.milevik.fragment;

import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;

/**
 * 重试: loads the collected leases again.
 */
public class LeaseRetryClickListener implements View.OnClickListener {
	private final CollectorLeaseFragment fragment;

	public LeaseRetryClickListener(CollectorLeaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The page goes back to 1 before loadLeases runs, so the retry asks for the first page
		// again.
		fragment.page = 1;
		BaseActivity.showLoading(true, fragment.getActivity(), R.layout.activity_container,
				fragment.getString(R.string.detail_loading));
		fragment.loadLeases();
	}
}
