package com.calvator.milevik.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the list down loads the page of older messages.
 */
public class HistoryRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final ChatActivity activity;

	public HistoryRefreshListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadHistory();
	}
}
