/*
 * Pull-to-refresh for the school results. With no keyword set, either direction only ends the
 * refresh animation. Otherwise each direction sets pageIndex and runs searchSchools: pulling down
 * restarts at page 1, pulling up moves to the next page.
 */
package com.calvator.milevik.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down searches again from page 1; pulling up loads the next page of schools.
 */
public class SchoolRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private final SchoolSearchActivity activity;

	public SchoolRefreshListener(SchoolSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (activity.searchKeyword == null || activity.searchKeyword.length() == 0) {
			refreshView.onRefreshComplete();
			return;
		}
		activity.pageIndex = 1;
		SchoolSearchActivity.searchSchools(activity);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull-up while a search is running is refused, so pageIndex is not stepped twice for
		// one page. SchoolSearchHandler steps it back if the new page fails or brings nothing.
		if (activity.searchKeyword == null || activity.searchKeyword.length() == 0 || activity.isLoading) {
			refreshView.onRefreshComplete();
			return;
		}
		activity.pageIndex++;
		SchoolSearchActivity.searchSchools(activity);
	}
}
