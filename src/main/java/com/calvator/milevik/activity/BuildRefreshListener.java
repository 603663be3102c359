package com.calvator.milevik.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down loads the estates again from page 1; pulling up loads the next page.
 */
public class BuildRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private final BuildListActivity activity;

	public BuildRefreshListener(BuildListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.page = 1L;
		activity.loadedOnce = false;
		activity.loadBuildings();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.page++;
		activity.loadBuildings();
	}
}
