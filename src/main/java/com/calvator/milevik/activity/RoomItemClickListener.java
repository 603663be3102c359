/*
 * Returns the tapped room row to the caller with result code 1 and closes the picker.
 */
package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvator.milevik.utils.Utils;

import java.util.Map;

/**
 * A room type picked: handed back with its roomNode and roomName (result code 1); "不限" comes back
 * without a roomNode.
 */
public class RoomItemClickListener implements AdapterView.OnItemClickListener {
	private final RoomCountActivity activity;

	public RoomItemClickListener(RoomCountActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, String> item = (Map<String, String>) parent.getItemAtPosition(position);
		if (item == null) {
			return;
		}
		String code = item.get("code");
		activity.roomName = item.get("name");
		Intent data = new Intent();
		// Only a numeric code sets roomNode and adds the extra. A null or non-numeric code, as on
		// the 不限 row, sends roomName alone, and the activity's roomNode keeps whatever value it
		// had before.
		if (code != null && Utils.isInteger(code)) {
			activity.roomNode = Utils.str2int(code);
			data.putExtra("roomNode", activity.roomNode.intValue());
		}
		data.putExtra("roomName", activity.roomName);
		activity.setResult(1, data);
		activity.finish();
	}
}
