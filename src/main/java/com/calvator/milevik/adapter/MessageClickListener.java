/*
 * Opens a chat with the followed broker behind a list row when that row's button is clicked. The
 * listener keeps only the row's position; on click it climbs from the clicked view to the
 * enclosing AdapterView, unwraps a header adapter, and reads the AttentionBroker at that position.
 * It then builds a ChatActivity intent from the stored chat preferences and the broker's id, name
 * and photo.
 */
package com.calvator.milevik.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewParent;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import com.calvator.milevik.activity.ChatActivity;
import com.calvator.milevik.bean.AttentionBroker;

/**
 * 即时消息 on a followed broker's row: opens the chat with the broker at that row of the list.
 */
public class MessageClickListener implements View.OnClickListener {
	private final int position;

	public MessageClickListener(int position) {
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ViewParent parent = v.getParent();
		// A view outside any list reaches a null parent, and the click is ignored.
		while (parent != null && !(parent instanceof AdapterView)) {
			parent = parent.getParent();
		}
		if (parent == null) {
			return;
		}
		Adapter adapter = ((AdapterView<?>) parent).getAdapter();
		// The position is read against the wrapped adapter, so it must count data rows, not header
		// rows.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		Object item = adapter == null ? null : adapter.getItem(position);
		// Any item other than a broker with an id does nothing.
		if (!(item instanceof AttentionBroker) || ((AttentionBroker) item).getId() == null) {
			return;
		}
		AttentionBroker broker = (AttentionBroker) item;
		Context context = v.getContext();
		// The chat's user: the user id when logged in, else this device's push client id.
		SharedPreferences sp = context.getSharedPreferences("chat_message", Context.MODE_PRIVATE);
		long userId = sp.getLong("user_id", 0L);
		Intent intent = new Intent(context, ChatActivity.class);
		// E.g. a stored user_id of 42 sends "42"; 0 or a missing key falls back to client_id, or
		// "" if that is missing too.
		intent.putExtra("userid", userId > 0L ? String.valueOf(userId) : sp.getString("client_id", ""));
		intent.putExtra("outerid", String.valueOf(broker.getId()));
		intent.putExtra("outertype", 2);
		intent.putExtra("utitle", broker.getName());
		intent.putExtra("outeravatar", broker.getPhoto());
		context.startActivity(intent);
	}
}
