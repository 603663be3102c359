package com.calvator.milevik.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Shows the messages reloadMessages read: the new adapter goes on the list, which shows the
 * newest; once loaded, pulling down fetches older pages while there are any.
 */
public class ReloadRunnable implements Runnable {
	private final ChatActivity activity;
	private final int shownCount;
	private final boolean firstLoad;

	public ReloadRunnable(ChatActivity activity, int shownCount, int pageSize, boolean firstLoad) {
		this.activity = activity;
		this.shownCount = shownCount;
		this.firstLoad = firstLoad;
	}

	@Override
	public void run() {
		activity.messageList.setAdapter(activity.chatAdapter);
		activity.messageList.onRefreshComplete();
		if (activity.hasMoreHistory) {
			activity.messageList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
		// A first load, or more rows than were shown (pageSize asked for), goes to the newest
		// message; a reload of the same rows keeps the place.
		int rows = activity.messages.size() - (activity.requirementMessage != null ? 1 : 0);
		if (firstLoad || rows > shownCount) {
			activity.messageList.getRefreshableView().setSelection(activity.messages.size() - 1);
		}
	}
}
