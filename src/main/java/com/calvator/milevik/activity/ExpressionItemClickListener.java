package com.calvator.milevik.activity;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

import com.milevik.plugin.message.adapter.ExpressionAdapter;
import com.milevik.plugin.message.utils.SmileUtils;

/**
 * A tap on an emoji puts its token ("[f001t]", shown as the image) at the cursor of the input;
 * the delete key removes the token or character before the cursor.
 */
public class ExpressionItemClickListener implements AdapterView.OnItemClickListener {
	private final ChatActivity activity;
	private final ExpressionAdapter adapter;

	public ExpressionItemClickListener(ChatActivity activity, ExpressionAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String name = adapter.getItem(position);
		Editable text = activity.messageInput.getText();
		int cursor = Math.max(activity.messageInput.getSelectionStart(), 0);
		if ("delete_expression".equals(name)) {
			if (cursor == 0) {
				return;
			}
			// An emoticon token is seven characters from '[' to "t]".
			String before = text.subSequence(0, cursor).toString();
			int start = before.lastIndexOf('[');
			if (before.endsWith("t]") && start >= 0 && SmileUtils.containsKey(before.substring(start))) {
				text.delete(start, cursor);
			} else {
				text.delete(cursor - 1, cursor);
			}
			return;
		}
		try {
			String token = (String) SmileUtils.class.getField(name).get(null);
			text.insert(cursor, SmileUtils.getSmiledText(activity, token, activity.messageInput.getLineHeight()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
