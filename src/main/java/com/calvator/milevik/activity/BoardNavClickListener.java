/*
 * Completes a place pick from the board list. It stores the board code, clears the subway,
 * station, nearby and estate filters, closes the region panel with the pick shown in the selected
 * colour, and posts 11 or 12 to the activity handler.
 */
package com.calvator.milevik.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calvator.milevik.R;

import java.util.Map;

/**
 * The board list of the chosen region: "不限" takes the whole region (message 11), a board takes
 * that board (message 12). Either replaces the subway, nearby and estate filters.
 */
public class BoardNavClickListener implements AdapterView.OnItemClickListener {
	private final ConditionActivity activity;

	public BoardNavClickListener(ConditionActivity activity) {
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
		// A null code from the "不限" row stores no board, so the filter covers the whole region
		// kept in regionCode.
		activity.filterParams.put("boardCode", code);
		activity.filterParams.put("subwayCode", null);
		activity.filterParams.put("stationCode", null);
		activity.filterParams.put("Lat", null);
		activity.filterParams.put("Lng", null);
		activity.filterParams.put("IsSubway", "false");
		// Any selected estate is cleared as well, because a place pick replaces it.
		activity.setBuildingSelected(false, null);
		activity.lastMenu = 1;
		activity.boardLoaded = true;
		activity.subwayLoaded = false;
		activity.regionPanel.setVisibility(View.GONE);
		// For the whole region the title shows the regionName that BoardItemClickListener stored;
		// for a board it shows the board's own name.
		activity.setRegionText(code == null ? activity.filterParams.get("regionName") : item.get("name"));
		activity.regionText.setTextColor(activity.selectedColor);
		activity.regionArrow.setImageResource(R.drawable.arrow_up_orange);
		// 11: 区域已选，12: 板块已选
		activity.handler.sendEmptyMessage(code == null ? 11 : 12);
	}
}
