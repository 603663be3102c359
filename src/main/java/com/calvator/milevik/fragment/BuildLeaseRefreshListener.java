package com.calvator.milevik.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down loads the estate's houses for rent again from page 1; pulling up loads the next
 * page.
 */
public class BuildLeaseRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private final BuildLeaseFragment fragment;

	public BuildLeaseRefreshListener(BuildLeaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.pageIndex = 1;
		fragment.loadLeases();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.pageIndex++;
		fragment.loadLeases();
	}
}
