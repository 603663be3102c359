package com.calvator.milevik.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calvator.milevik.R;
import com.milevik.plugin.message.ChatMessage;
import com.milevik.plugin.message.ConnectionState2;
import com.milevik.plugin.message.MessageDispatcher;
import com.milevik.plugin.message.dao.ChatMessageDao;

import java.util.List;

/**
 * What the dispatcher tells the chat (MessageDispatcher.ACTION): the connection state for the
 * status line, and for this conversation new messages (fetched, which marks them read), pages
 * stored from the server, finished sends and fetched voices.
 */
public class MessageEventReceiver extends BroadcastReceiver {
	private final ChatActivity activity;

	public MessageEventReceiver(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String event = intent.getStringExtra("event");
		if ("state".equals(event)) {
			showState(intent.getStringExtra("state"));
			return;
		}
		String outerId = intent.getStringExtra("outerid");
		if (outerId == null || !outerId.equals(activity.outerId)) {
			return;
		}
		int shown = activity.messages.size() - (activity.requirementMessage != null ? 1 : 0);
		if ("receive".equals(event)) {
			MessageDispatcher.getUnreadMessage(activity.outerId, activity.otherTitle, activity.otherAvatar, null, 0L,
					false);
		} else if ("history".equals(event)) {
			int count = intent.getIntExtra("count", 0);
			if (intent.getLongExtra("sid", 0L) == 0L) {
				// the newest page: everything shown is read again with what came
				new ChatMessageDao(activity).markAsRead(activity.userId, activity.outerId);
				activity.reloadMessages(shown, 20, shown == 0);
			} else if (count > 0) {
				activity.loadHistory();
			} else if (count == 0) {
				// The server has nothing before: what is stored here is shown as it is.
				List<ChatMessage> page = new ChatMessageDao(activity).getMessages(activity.userId, activity.outerId, 20,
						shown);
				if (page.isEmpty()) {
					activity.hasMoreHistory = false;
					activity.messageList.postDelayed(new NoMoreHistoryRunnable(activity), 500L);
				} else {
					activity.messageList.postDelayed(new HistoryLoadedRunnable(activity, page), 500L);
				}
			} else {
				activity.messageList.onRefreshComplete();
			}
		} else if ("send".equals(event)) {
			if (intent.getIntExtra("count", 0) > 0) {
				activity.messageList.post(activity.refreshRunnable);
			} else {
				// the failed message shows its retry icon, also where the list was read again meanwhile
				activity.reloadMessages(shown, 0, false);
			}
		} else if ("voice".equals(event)) {
			activity.reloadMessages(shown, 0, false);
		}
	}

	private void showState(String state) {
		ConnectionState2 cs;
		try {
			cs = ConnectionState2.valueOf(state);
		} catch (Exception e) {
			return;
		}
		if (cs == ConnectionState2.Reconnecting) {
			activity.connectionStatusText.setText(activity.getResources().getString(R.string.connecting));
			activity.connectionStatusText.setVisibility(View.VISIBLE);
		} else if (cs == ConnectionState2.Disconnected) {
			activity.connectionStatusText.setText(activity.getResources().getString(R.string.connectfail));
			activity.connectionStatusText.setVisibility(View.VISIBLE);
		} else if (cs == ConnectionState2.Connected) {
			activity.connectionStatusText.setVisibility(View.GONE);
		}
	}
}
