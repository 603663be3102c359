package com.calvator.milevik.activity;

/**
 * Redraws the messages (a send finished) and shows the newest.
 */
public class RefreshRunnable implements Runnable {
	private final ChatActivity activity;

	public RefreshRunnable(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.chatAdapter.notifyDataSetChanged();
		activity.messageList.getRefreshableView().setSelection(activity.messageList.getRefreshableView().getCount() - 1);
	}
}
