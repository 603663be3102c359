package com.calvator.milevik.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling past the last row loads the next page of collected new houses.
 */
public class NewsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final CollectorNewFragment fragment;

	public NewsRefreshListener(CollectorNewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.pageIndex++;
		fragment.fetchNews();
	}
}
