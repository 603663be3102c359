package com.calvator.milevik.fragment;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling past the last row loads the next page of the lease list.
 */
public class LeaseRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final Fragment fragment;

	public LeaseRefreshListener(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (fragment instanceof CollectorLeaseFragment) {
			CollectorLeaseFragment collector = (CollectorLeaseFragment) fragment;
			collector.page++;
			collector.loadLeases();
		}
	}
}
