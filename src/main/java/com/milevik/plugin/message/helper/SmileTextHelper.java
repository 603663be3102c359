package com.milevik.plugin.message.helper;

import android.content.Context;
import android.text.Spannable;
import android.text.util.Linkify;
import android.widget.TextView;

import com.milevik.plugin.message.utils.SmileUtils;

/**
 * Shows a text message: its emoticon tokens as images at the line height, and web addresses and
 * phone numbers as links.
 */
public class SmileTextHelper {
	private Context context;

	public SmileTextHelper(Context context) {
		this.context = context;
	}

	public void bindContent(TextView content, String text, int position) {
		if (text == null) {
			content.setText("");
			return;
		}
		Spannable spannable = SmileUtils.getSmiledText(context, text, content.getLineHeight());
		Linkify.addLinks(spannable, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
		content.setText(spannable, TextView.BufferType.SPANNABLE);
	}
}
