/*
 * Handles a pick in ConditionActivity's room-type panel. It moves the single check mark to the
 * tapped row, writes that row's code and name into filterParams, closes the panel, restyles the 户型
 * header and sends message 10 to the activity's handler. A row without a code clears both params.
 */
package com.calvator.milevik.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.calvator.milevik.R;

import java.util.Map;

/**
 * The room-type panel: a room type becomes the filter ("不限" drops it), the panel closes and the
 * counts reload under the new filters (message 10).
 */
public class RoomCountItemClickListener implements AdapterView.OnItemClickListener {
	private final ConditionActivity activity;

	public RoomCountItemClickListener(ConditionActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, String> item = (Map<String, String>) parent.getItemAtPosition(position);
		if (item == null) {
			return;
		}
		// All rows are unchecked before the tapped one is checked, so after the adapter refresh
		// only the tapped row shows checked=true.
		for (int i = 0; i < parent.getCount(); i++) {
			((Map<String, String>) parent.getItemAtPosition(i)).put("checked", "false");
		}
		item.put("checked", "true");
		((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
		String code = item.get("code");
		activity.filterParams.put("roomNode", code);
		// The name is nulled along with the code, so a stale room name is never left behind once
		// the filter is dropped.
		activity.filterParams.put("roomName", code == null ? null : item.get("name"));
		activity.roomCountLoaded = true;
		activity.typePanel.setVisibility(View.GONE);
		// A null code restores the plain black 户型 header with a grey down arrow. A real code shows
		// the row's name in selectedColor with an orange arrow.
		if (code == null) {
			activity.typeText.setText("户型");
			activity.typeText.setTextColor(Color.BLACK);
			activity.typeArrow.setImageResource(R.drawable.arrow_down_gray);
		} else {
			activity.typeText.setText(item.get("name"));
			activity.typeText.setTextColor(activity.selectedColor);
			activity.typeArrow.setImageResource(R.drawable.arrow_up_orange);
		}
		activity.handler.sendEmptyMessage(10);
	}
}
