package com.calvator.milevik.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Nothing older is left: the pull ends and is switched off.
 */
public class NoMoreHistoryRunnable implements Runnable {
	private final ChatActivity activity;

	public NoMoreHistoryRunnable(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.messageList.onRefreshComplete();
		activity.messageList.setMode(PullToRefreshBase.Mode.DISABLED);
	}
}
