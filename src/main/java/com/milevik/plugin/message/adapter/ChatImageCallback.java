package com.milevik.plugin.message.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lib.toolkit.DefaultLoadCallback;
import com.lib.toolkit.DisplayConfig;
import com.lib.toolkit.LoadFrom;

/**
 * Shows a chat picture at the size its proportions give.
 */
public class ChatImageCallback extends DefaultLoadCallback<ImageView> {
	public ChatImageCallback(ChatMsgAdapter adapter) {
		// one callback per adapter; the bitmap is all it needs
	}

	@Override
	public void onLoadCompleted(ImageView view, String url, Bitmap bitmap, DisplayConfig config, LoadFrom from) {
		ChatMsgAdapter.resizeToBitmap(view, bitmap);
		super.onLoadCompleted(view, url, bitmap, config, from);
	}
}
