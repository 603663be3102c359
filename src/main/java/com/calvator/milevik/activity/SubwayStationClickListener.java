/*
 * Handles a tap in the station list. It stores the station, or null for the whole line, and clears
 * the region, board, location and building filters. It then switches IsSubway on, closes the
 * region panel, labels the region tab with the line or station name and posts message 13 or 14.
 */
package com.calvator.milevik.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calvator.milevik.R;

import java.util.Map;

/**
 * The stations of the chosen line: "不限" takes the whole line (message 13), a station takes that
 * station (message 14). Either replaces the region, nearby and estate filters.
 */
public class SubwayStationClickListener implements AdapterView.OnItemClickListener {
	private final ConditionActivity activity;

	public SubwayStationClickListener(ConditionActivity activity) {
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
		activity.filterParams.put("stationCode", code);
		// Clearing these keeps the query from carrying a region or a location together with the
		// subway choice.
		activity.filterParams.put("regionCode", null);
		activity.filterParams.put("boardCode", null);
		activity.filterParams.put("Lat", null);
		activity.filterParams.put("Lng", null);
		activity.filterParams.put("IsSubway", "true");
		activity.setBuildingSelected(false, null);
		activity.lastMenu = 2;
		activity.subwayLoaded = true;
		activity.boardLoaded = false;
		activity.regionPanel.setVisibility(View.GONE);
		// For the "不限" row the label falls back to subwayName, which was stored when the line was
		// tapped.
		activity.setRegionText(code == null ? activity.filterParams.get("subwayName") : item.get("name"));
		activity.regionText.setTextColor(activity.selectedColor);
		activity.regionArrow.setImageResource(R.drawable.arrow_up_orange);
		// 13: 地铁线路已选，14: 地铁站已选
		activity.handler.sendEmptyMessage(code == null ? 13 : 14);
	}
}
