/*
 * Keeps the tapped row's code and name on the AreaActivity, returns them to the caller under
 * result code 2, and closes the picker.
 */
package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * An area section picked: handed back with its areaCode (the section, e.g. "60-90") and areaName
 * (result code 2).
 */
public class AreaItemClickListener implements AdapterView.OnItemClickListener {
	private final AreaActivity activity;

	public AreaItemClickListener(AreaActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, String> item = (Map<String, String>) parent.getItemAtPosition(position);
		// A null row is ignored, and the picker stays open.
		if (item == null) {
			return;
		}
		activity.areaCode = item.get("code");
		activity.areaTitle = item.get("name");
		Intent data = new Intent();
		data.putExtra("areaCode", activity.areaCode);
		data.putExtra("areaName", activity.areaTitle);
		// AreaClickListener starts this picker with request code 2, and the caller's
		// onActivityResult gets this reply with result code 2.
		activity.setResult(2, data);
		// The picker closes right after the result is set, so each tap gives exactly one reply.
		activity.finish();
	}
}
