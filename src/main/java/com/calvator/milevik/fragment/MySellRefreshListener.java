package com.calvator.milevik.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down loads the user's houses for sale again from page 1; pulling up loads the next
 * page.
 */
public class MySellRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private final MySellListFragment fragment;

	public MySellRefreshListener(MySellListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.pageIndex = 1;
		fragment.loadList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.pageIndex++;
		fragment.loadList();
	}
}
