package com.calvator.milevik.activity;

import android.view.View;
import android.widget.AdapterView;

import com.milevik.plugin.message.ChatMessage;
import com.milevik.plugin.message.MessageDispatcher;
import com.milevik.plugin.message.utils.MessageUtils;

/**
 * A tap on a chat row: a voice plays (or is fetched again when it could not be), a picture
 * opens full size, a location opens on the map; any other row closes the panels.
 */
public class ListItemClickListener implements AdapterView.OnItemClickListener {
	private final ChatActivity activity;

	public ListItemClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (!(item instanceof ChatMessage)) {
			return;
		}
		ChatMessage message = (ChatMessage) item;
		switch (message.getMsgType()) {
		case Voice:
			String path = message.getFilePath();
			if ("none".equals(path) && message.isComMsg()) {
				message.setFilePath("");
				MessageDispatcher.downloadVoice(message);
				activity.chatAdapter.notifyDataSetChanged();
			} else {
				activity.playVoice(path, view);
			}
			break;
		case Image:
			if (message.isComMsg() || message.getFilePath() == null || message.getFilePath().length() == 0) {
				activity.showImage(MessageUtils.url(message.getFileUrl()));
			} else {
				activity.showImage(message.getFilePath());
			}
			break;
		case Location:
			activity.showLocation(message.getMsgContent());
			break;
		default:
			activity.editClick(view);
			activity.hideKeyboard();
			break;
		}
	}
}
