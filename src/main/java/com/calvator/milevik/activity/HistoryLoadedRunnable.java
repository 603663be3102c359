package com.calvator.milevik.activity;

import com.milevik.plugin.message.ChatMessage;

import java.util.List;

/**
 * Puts an older page of the conversation above the messages shown, keeping the row in view.
 */
public class HistoryLoadedRunnable implements Runnable {
	private final ChatActivity activity;
	private final List<ChatMessage> history;

	public HistoryLoadedRunnable(ChatActivity activity, List<ChatMessage> history) {
		this.activity = activity;
		this.history = history;
	}

	@Override
	public void run() {
		activity.messages.addAll(0, history);
		activity.chatAdapter.notifyDataSetChanged();
		activity.messageList.onRefreshComplete();
		activity.messageList.getRefreshableView().setSelection(history.size());
	}
}
