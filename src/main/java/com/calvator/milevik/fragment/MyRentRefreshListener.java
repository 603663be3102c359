package com.calvator.milevik.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down loads the user's houses to let again from page 1; pulling up loads the next
 * page.
 */
public class MyRentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private final MyRentListFragment fragment;

	public MyRentRefreshListener(MyRentListFragment fragment) {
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
