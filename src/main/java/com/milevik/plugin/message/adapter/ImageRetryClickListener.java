package com.milevik.plugin.message.adapter;

import android.view.View;

import com.milevik.plugin.message.ChatMessage;

/**
 * The status icon of a row: hands the row's message to the screen to send or fetch again.
 */
public class ImageRetryClickListener implements View.OnClickListener {
	private final ChatMsgAdapter adapter;
	private final int position;

	public ImageRetryClickListener(ChatMsgAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.messageActionListener != null && position < adapter.getCount()) {
			adapter.messageActionListener.onRetry((ChatMessage) adapter.getItem(position));
		}
	}
}
