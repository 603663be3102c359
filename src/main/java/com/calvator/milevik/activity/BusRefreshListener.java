/*
 * Drives paging of the bus search from pull gestures: pull-down resets pageIndex to 1, pull-up
 * advances it, and both call searchBuses.
 */
package com.calvator.milevik.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down searches again from page 1; pulling up loads the next page of lines.
 */
public class BusRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private final BusSearchActivity activity;

	public BusRefreshListener(BusSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// With no keyword there is nothing to search, so the spinner is stopped at once and no
		// request is made.
		if (activity.searchKey == null || activity.searchKey.length() == 0) {
			refreshView.onRefreshComplete();
			return;
		}
		activity.pageIndex = 1;
		activity.searchBuses();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (activity.searchKey == null || activity.searchKey.length() == 0) {
			refreshView.onRefreshComplete();
			return;
		}
		// If this page fails or comes back empty, BusSearchHandler steps pageIndex back.
		activity.pageIndex++;
		activity.searchBuses();
	}
}
