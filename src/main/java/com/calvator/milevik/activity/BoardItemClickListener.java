/*
 * Handles a tap in the region list. Only the tapped row is marked; then the city-wide row clears
 * every place filter and closes the panel, while a region is stored and its boards open beside the
 * list.
 */
package com.calvator.milevik.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.calvator.milevik.R;
import com.calvator.milevik.utils.ListUtils;

import java.util.Map;

/**
 * The region list of the region panel. The first row (the whole city) drops every place filter
 * and shows the city (message 11); a region opens its boards beside it.
 */
public class BoardItemClickListener implements AdapterView.OnItemClickListener {
	private final ConditionActivity activity;

	public BoardItemClickListener(ConditionActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, String> item = (Map<String, String>) parent.getItemAtPosition(position);
		if (item == null) {
			return;
		}
		// Every row is unmarked before the tapped one is marked, so only one row shows as checked
		// after notifyDataSetChanged.
		for (int i = 0; i < parent.getCount(); i++) {
			((Map<String, String>) parent.getItemAtPosition(i)).put("checked", "false");
		}
		item.put("checked", "true");
		((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
		String code = item.get("code");
		// A row without a code is the whole-city row.
		if (code == null) {
			// Clearing every place key, including the nearby coordinates and the subway flag,
			// means no earlier region, line or location stays in the filter.
			activity.filterParams.put("regionCode", null);
			activity.filterParams.put("regionName", null);
			activity.filterParams.put("boardCode", null);
			activity.filterParams.put("subwayCode", null);
			activity.filterParams.put("stationCode", null);
			activity.filterParams.put("Lat", null);
			activity.filterParams.put("Lng", null);
			activity.filterParams.put("IsSubway", "false");
			activity.boardListView.setVisibility(View.GONE);
			// These flags take the same values that BoardNavClickListener sets after a board pick.
			activity.lastMenu = 1;
			activity.boardLoaded = true;
			activity.subwayLoaded = false;
			activity.regionPanel.setVisibility(View.GONE);
			// The title goes back to a plain black "区域" with the grey down arrow, unlike a real
			// pick, which uses selectedColor and the orange arrow.
			activity.setRegionText("区域");
			activity.regionText.setTextColor(Color.BLACK);
			activity.regionArrow.setImageResource(R.drawable.arrow_down_gray);
			// 11: 区域已选（此处为全城）
			activity.handler.sendEmptyMessage(11);
			return;
		}
		activity.filterParams.put("regionCode", code);
		activity.filterParams.put("regionName", item.get("name"));
		// Choosing a new region drops any board from the earlier region; the panel stays open
		// until a board row is tapped.
		activity.filterParams.put("boardCode", null);
		activity.boards = activity.dataCache.getBoards(code);
		// The board rows get a leading "不限" row, and BoardNavClickListener reads a row without a
		// code as the whole region.
		activity.boardListView.setAdapter(ListUtils.intiAdapter(
				ListUtils.intiMapListView(activity.boards, "不限", 2, activity.app, activity.filterParams),
				activity.context));
		activity.boardListView.setVisibility(View.VISIBLE);
	}
}
