package com.calvator.milevik.activity;

import android.view.View;

/**
 * A tap on the message area closes the keyboard and the panels and shows the newest message.
 */
public class ViewClickListener implements View.OnClickListener {
	private final ChatActivity activity;

	public ViewClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
		activity.editClick(v);
	}
}
