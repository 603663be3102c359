package com.milevik.plugin.message.adapter;

import com.milevik.plugin.message.ChatMessage;

/**
 * Actions on a chat row that the screen carries out.
 */
public interface MessageActionListener {
	/**
	 * The status icon of the row was tapped: a failed sent message is sent again, a voice that
	 * could not be fetched is fetched again.
	 */
	void onRetry(ChatMessage message);
}
