/*
 * Switches between the chat screen's add and send buttons on every edit, so exactly one of them is
 * visible: add when the input is empty, send otherwise. Only onTextChanged acts; the other two
 * callbacks do nothing.
 */
package com.calvator.milevik.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * With text in the input the send button replaces the extras button.
 */
public class InputTextWatcher implements TextWatcher {
	private final ChatActivity activity;

	public InputTextWatcher(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// TextUtils.isEmpty treats null and zero-length text alike, so clearing the input after
		// sending brings back the add button.
		if (TextUtils.isEmpty(s)) {
			activity.addButton.setVisibility(View.VISIBLE);
			activity.sendButton.setVisibility(View.GONE);
		} else {
			activity.addButton.setVisibility(View.GONE);
			activity.sendButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
