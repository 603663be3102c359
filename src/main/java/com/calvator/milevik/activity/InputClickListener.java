package com.calvator.milevik.activity;

import android.view.View;

/**
 * A tap on the input shows the newest message and closes the emoji and extras panel.
 */
public class InputClickListener implements View.OnClickListener {
	private final ChatActivity activity;

	public InputClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.editClick(v);
		activity.emojiLayout.setVisibility(View.GONE);
		activity.moreLayout.setVisibility(View.GONE);
	}
}
