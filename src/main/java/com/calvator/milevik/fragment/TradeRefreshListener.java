package com.calvator.milevik.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down loads the estate's houses for sale again from page 1; pulling up loads the next
 * page.
 */
public class TradeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private final BuildTradeFragment fragment;

	public TradeRefreshListener(BuildTradeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.page = 1;
		fragment.loadTrades();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.page++;
		fragment.loadTrades();
	}
}
