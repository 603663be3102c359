package com.calvator.milevik.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling past the last row loads the next page of collected trades.
 */
public class TradeRefreshListener2 implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final CollectorTradeFragment fragment;

	public TradeRefreshListener2(CollectorTradeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.pageIndex++;
		fragment.fetchTrades();
	}
}
