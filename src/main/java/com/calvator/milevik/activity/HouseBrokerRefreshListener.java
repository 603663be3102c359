package com.calvator.milevik.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down loads the interested brokers again from page 1; pulling up loads the next page.
 */
public class HouseBrokerRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private final HouseBrokerListActivity activity;

	public HouseBrokerRefreshListener(HouseBrokerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageIndex = 1;
		activity.loadBrokers();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageIndex++;
		activity.loadBrokers();
	}
}
