/*
 * Turns the two pull-to-refresh gestures into paging of the search. Each gesture either sets
 * activity.pageIndex and starts a search, or ends the refresh at once when there is nothing to
 * fetch.
 */
package com.calvator.milevik.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down searches the keyword again from page 1; pulling up loads the next page while there
 * is one.
 */
public class SearchRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private final SearchActivity activity;

	public SearchRefreshListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// With no keyword there is nothing to search, but the refresh indicator still has to be
		// ended.
		if (activity.keyword2 == null || activity.keyword2.length() == 0) {
			done(refreshView);
			return;
		}
		activity.pageIndex = 1;
		SearchActivity.startSearch(activity);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (activity.keyword2 == null || activity.keyword2.length() == 0
				|| activity.pageIndex >= activity.queryResult.getTotalPage()) {
			done(refreshView);
			return;
		}
		activity.pageIndex++;
		SearchActivity.startSearch(activity);
	}

	/**
	 * onRefreshComplete is posted to the view rather than called directly, so it runs after the
	 * current refresh callback has returned.
	 */
	private static void done(final PullToRefreshBase<ListView> refreshView) {
		refreshView.post(new Runnable() {
			@Override
			public void run() {
				refreshView.onRefreshComplete();
			}
		});
	}
}
