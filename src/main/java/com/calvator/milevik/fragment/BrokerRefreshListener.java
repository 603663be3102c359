package com.calvator.milevik.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling past the last row loads the next page of followed brokers.
 */
public class BrokerRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final CollectorBrokerFragment fragment;

	public BrokerRefreshListener(CollectorBrokerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.page++;
		fragment.loadBrokers();
	}
}
