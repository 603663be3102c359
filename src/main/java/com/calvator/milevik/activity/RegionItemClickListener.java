/*
 * Handles taps in the estate filter's region list. A row with a null code clears every location
 * filter, closes the panel and reloads the list. A row with a code only fills the board list for
 * that region. The second constructor hands every tap to SchoolRegionItemClickListener instead,
 * leaving activity null.
 */
package com.calvator.milevik.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.calvator.milevik.R;
import com.calvator.milevik.bean.Board;
import com.calvator.milevik.utils.ListUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * The region list of the estate filters: the first row ("杭州") drops the region and board and
 * reloads; a region opens its boards beside it. On the school map the pick goes to
 * SchoolRegionItemClickListener.
 */
public class RegionItemClickListener implements AdapterView.OnItemClickListener {
	private final BuildConditionActivity activity;
	/**
	 * Set only by the school constructor; when it is non-null, each click is forwarded.
	 */
	private AdapterView.OnItemClickListener schoolRegions;

	public RegionItemClickListener(BuildConditionActivity activity) {
		this.activity = activity;
	}

	public RegionItemClickListener(SchoolHouseConditionActivity activity) {
		// activity stays null here, so onItemClick must forward before it touches activity.
		this.activity = null;
		this.schoolRegions = new SchoolRegionItemClickListener(activity);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (schoolRegions != null) {
			schoolRegions.onItemClick(parent, view, position, id);
			return;
		}
		Map<String, String> item = (Map<String, String>) parent.getItemAtPosition(position);
		if (item == null) {
			return;
		}
		String code = item.get("code");
		// Clears region, board and coordinates together, sets location to null and selectedTab to
		// 1, hides the panel and mask, and reloads.
		if (code == null) {
			activity.queryParams.put("regionCode", null);
			activity.queryParams.put("regionName", null);
			activity.queryParams.put("boardCode", null);
			activity.queryParams.put("boardName", null);
			activity.queryParams.put("Lat", null);
			activity.queryParams.put("Lng", null);
			activity.location = null;
			activity.selectedTab = 1;
			activity.regionPanel.setVisibility(View.GONE);
			activity.maskView.setVisibility(View.GONE);
			activity.setRegionText("区域");
			activity.regionLabel.setTextColor(Color.BLACK);
			activity.regionArrow.setImageResource(R.drawable.build_sort_normal);
			activity.dataLoader.sendEmptyMessage(BuildListHandler.RELOAD);
			return;
		}
		// A real region only records its code and opens its boards; no reload is sent here.
		activity.selectedRegion = code;
		ArrayList<Board> boards = activity.dataCache.getBoards(code);
		activity.subRegionList.setAdapter(ListUtils.intiAdapter(
				ListUtils.intiMapListView(boards, "不限", 2, activity.app, activity.queryParams), activity));
		activity.subRegionList.setVisibility(View.VISIBLE);
	}
}
