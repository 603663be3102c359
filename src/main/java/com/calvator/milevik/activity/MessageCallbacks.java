package com.calvator.milevik.activity;

import com.milevik.plugin.message.ChatMessage;
import com.milevik.plugin.message.MessageDispatcher;
import com.milevik.plugin.message.MessageType;
import com.milevik.plugin.message.adapter.MessageActionListener;

/**
 * The retry icon of a row: a sent message that failed goes out again, a received voice that
 * could not be fetched is fetched again.
 */
public class MessageCallbacks implements MessageActionListener {
	private final ChatActivity activity;

	public MessageCallbacks(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry(ChatMessage message) {
		if (!message.isComMsg()) {
			if (!message.isDone() && activity.messageDispatcher != null) {
				activity.messageDispatcher.sendMessage(message);
			}
		} else if (message.getMsgType() == MessageType.Voice && "none".equals(message.getFilePath())) {
			message.setFilePath("");
			MessageDispatcher.downloadVoice(message);
		}
		activity.chatAdapter.notifyDataSetChanged();
	}
}
