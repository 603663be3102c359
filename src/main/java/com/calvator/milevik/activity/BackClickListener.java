package com.calvator.milevik.activity;

import android.view.View;

/**
 * The title bar's back button closes the chat.
 */
public class BackClickListener implements View.OnClickListener {
	private final ChatActivity activity;

	public BackClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		activity.finish();
	}
}
