package com.calvator.milevik.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling past the last row loads the next page of collected estates.
 */
public class BuildingRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final CollectorBuildFragment fragment;

	public BuildingRefreshListener(CollectorBuildFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.page++;
		fragment.loadBuildings();
	}
}
