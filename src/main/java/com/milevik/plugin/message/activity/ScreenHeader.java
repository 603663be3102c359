package com.milevik.plugin.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.milevik.plugin.message.R;

/**
 * The title bar of the chat's small screens: the title, 返回, and the colour of extra head_color.
 */
final class ScreenHeader {
	private ScreenHeader() {
	}

	static void init(final Activity activity, int title, Intent intent) {
		View header = activity.findViewById(R.id.chat_header);
		if (intent.hasExtra("head_color")) {
			header.setBackgroundColor(intent.getIntExtra("head_color", 0));
		}
		((TextView) activity.findViewById(R.id.chat_header_title)).setText(title);
		activity.findViewById(R.id.chat_header_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}
}
