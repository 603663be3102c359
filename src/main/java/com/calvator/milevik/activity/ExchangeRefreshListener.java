package com.calvator.milevik.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down loads the transactions again from page 1; pulling up loads the next page.
 */
public class ExchangeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private final ExChangeListActivity activity;

	public ExchangeRefreshListener(ExChangeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.page = 1;
		activity.fetchExchanges();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.page++;
		activity.fetchExchanges();
	}
}
