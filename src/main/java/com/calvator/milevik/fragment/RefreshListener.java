package com.calvator.milevik.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down loads the houses again from page 1; pulling up loads the next page.
 */
public class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private final HouseListFragment fragment;

	public RefreshListener(HouseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.page = 1;
		fragment.loadList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.page++;
		fragment.loadList();
	}
}
