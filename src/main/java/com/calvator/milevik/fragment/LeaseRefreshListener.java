package com.calvator.milevik.fragment;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling past the last row loads the next page of the lease list; on the rentals along a bus line,
 * pulling down loads page 1 again.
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
		} else if (fragment instanceof BusHouseListFragment) {
			BusHouseListFragment bus = (BusHouseListFragment) fragment;
			bus.page = refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START ? 1 : bus.page + 1;
			bus.loadLeases();
		}
	}
}
