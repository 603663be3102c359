/*
 * Handles taps in the subway-line list of the condition screen's region panel. It marks the tapped
 * row checked and clears any station. It then either turns the subway filter off and closes the
 * panel, or fills the station list for the chosen line.
 */
package com.calvator.milevik.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.calvator.milevik.R;
import com.calvator.milevik.bean.SubwayLine;
import com.calvator.milevik.utils.ListUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * The subway lines of the region panel: "不限" drops the subway filter and shows the city
 * (message 11); a line opens its stations beside it.
 */
public class SubwayItemClickListener implements AdapterView.OnItemClickListener {
	private final ConditionActivity activity;

	public SubwayItemClickListener(ConditionActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, String> item = (Map<String, String>) parent.getItemAtPosition(position);
		if (item == null) {
			return;
		}
		// Every row is unchecked before the tapped one is checked, so only the tapped row shows as
		// chosen once notifyDataSetChanged redraws the list.
		for (int i = 0; i < parent.getCount(); i++) {
			((Map<String, String>) parent.getItemAtPosition(i)).put("checked", "false");
		}
		item.put("checked", "true");
		((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
		String code = item.get("code");
		// A station picked on an earlier line is dropped whenever any row is tapped.
		activity.filterParams.put("stationCode", null);
		// The "不限" row has no code. This branch turns the subway filter off, hides the stations,
		// records menu 2 as the last one and resets the region tab to its grey default before
		// posting message 11.
		if (code == null) {
			activity.filterParams.put("subwayCode", null);
			activity.filterParams.put("subwayName", null);
			activity.filterParams.put("IsSubway", "false");
			activity.stationListView.setVisibility(View.GONE);
			activity.lastMenu = 2;
			activity.subwayLoaded = true;
			activity.boardLoaded = false;
			activity.regionPanel.setVisibility(View.GONE);
			activity.setRegionText("区域");
			activity.regionText.setTextColor(Color.BLACK);
			activity.regionArrow.setImageResource(R.drawable.arrow_down_gray);
			activity.handler.sendEmptyMessage(11);
			return;
		}
		activity.filterParams.put("subwayCode", code);
		activity.filterParams.put("subwayName", item.get("name"));
		// The code is parsed as a long for the cache lookup. If the cache has no stations for this
		// line, the stations held on the SubwayLine with the same id are used instead.
		activity.subwayStations = activity.dataCache.getStations(Long.valueOf(code));
		if (activity.subwayStations.isEmpty()) {
			for (SubwayLine line : activity.subwayLines) {
				if (code.equals(String.valueOf(line.getId())) && line.getStations() != null) {
					activity.subwayStations = line.getStations();
				}
			}
		}
		activity.stationListView.setAdapter(ListUtils.intiAdapter(
				ListUtils.intiMapListView(activity.subwayStations, "不限", 4, activity.app, activity.filterParams),
				activity.context));
		activity.stationListView.setVisibility(View.VISIBLE);
	}
}
