package com.calvator.milevik.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.calvator.milevik.bean.DetailBroker;

/**
 * 即时消息: on a broker's page it opens the chat with that broker; in the chat it opens the
 * broker's page.
 */
public class ChatClickListener implements View.OnClickListener {
	private final Activity activity;

	public ChatClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity instanceof ChatActivity) {
			((ChatActivity) activity).agentDetail(v);
			return;
		}
		if (!(activity instanceof BrokerActivity)) {
			return;
		}
		DetailBroker broker = ((BrokerActivity) activity).brokerResult != null
				? ((BrokerActivity) activity).brokerResult.getBroker() : null;
		if (broker == null || broker.getId() == null) {
			return;
		}
		// The chat's user: the user id when logged in, else this device's push client id.
		SharedPreferences sp = activity.getSharedPreferences("chat_message", Context.MODE_PRIVATE);
		long userId = sp.getLong("user_id", 0L);
		Intent intent = new Intent(activity, ChatActivity.class);
		intent.putExtra("userid", userId > 0L ? String.valueOf(userId) : sp.getString("client_id", ""));
		intent.putExtra("outerid", String.valueOf(broker.getId()));
		intent.putExtra("outertype", 2);
		intent.putExtra("utitle", broker.getName());
		intent.putExtra("outeravatar", broker.getPhoto());
		activity.startActivity(intent);
	}
}
