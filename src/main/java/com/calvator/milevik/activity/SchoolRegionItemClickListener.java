/*
 * Handles a pick in SchoolHouseConditionActivity's region panel. It moves the check mark to the
 * tapped row, stores the row's code as regionCode in queryParams, and closes the panel. It then
 * restyles the 区域 header and, when dataHandler exists, sends it message 20.
 */
package com.calvator.milevik.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.calvator.milevik.R;

import java.util.Map;

/**
 * The region panel of the school map: a region becomes the place to show, the panel closes and
 * the map's handler moves there (message 20).
 */
class SchoolRegionItemClickListener implements AdapterView.OnItemClickListener {
	private final SchoolHouseConditionActivity activity;

	SchoolRegionItemClickListener(SchoolHouseConditionActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, String> item = (Map<String, String>) parent.getItemAtPosition(position);
		if (item == null) {
			return;
		}
		// Every row is unchecked first, so only the tapped row ends up checked after the refresh.
		for (int i = 0; i < parent.getCount(); i++) {
			((Map<String, String>) parent.getItemAtPosition(i)).put("checked", "false");
		}
		item.put("checked", "true");
		((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
		String code = item.get("code");
		activity.queryParams.put("regionCode", code);
		activity.regionsLoaded = true;
		activity.regionPanel.setVisibility(View.GONE);
		// A null code, the no-filter row, puts regionCode as null and resets the header to black
		// 区域 with a grey arrow.
		if (code == null) {
			activity.regionLabel.setText("区域");
			activity.regionLabel.setTextColor(Color.BLACK);
			activity.regionArrow.setImageResource(R.drawable.arrow_down_grey);
		} else {
			activity.regionLabel.setText(item.get("name"));
			activity.regionLabel.setTextColor(activity.textColors);
			activity.regionArrow.setImageResource(R.drawable.arrow_up_orange);
		}
		// When dataHandler is null, no message is sent and the pick waits in queryParams.
		if (activity.dataHandler != null) {
			// 20: 区域已选
			activity.dataHandler.sendEmptyMessage(20);
		}
	}
}
