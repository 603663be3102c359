/*
 * Handles a tap in the board list of the build-condition screen. It looks up the name of
 * activity.selectedRegion and writes the region and board into queryParams while clearing the
 * location filters. It then closes the region panel and mask, marks the region tab as chosen and
 * asks the list handler to reload.
 */
package com.calvator.milevik.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calvator.milevik.R;
import com.calvator.milevik.bean.Region;

import java.util.Map;

/**
 * The boards of the picked region: "不限" keeps the whole region, a board narrows the search to
 * it. Either way the panel closes and the list reloads.
 */
public class SubRegionItemClickListener implements AdapterView.OnItemClickListener {
	private final BuildConditionActivity activity;

	public SubRegionItemClickListener(BuildConditionActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, String> item = (Map<String, String>) parent.getItemAtPosition(position);
		// Without a picked region there is nothing to narrow, so the tap is ignored.
		if (item == null || activity.selectedRegion == null) {
			return;
		}
		String regionName = null;
		// The loop has no break: if several regions share the code, the last one's name wins, and
		// an unknown code leaves regionName null.
		for (Region region : activity.regions) {
			if (activity.selectedRegion.equals(region.getCode())) {
				regionName = region.getName();
			}
		}
		String boardCode = item.get("code");
		activity.queryParams.put("regionCode", activity.selectedRegion);
		activity.queryParams.put("regionName", regionName);
		activity.queryParams.put("boardCode", boardCode);
		// The "不限" row carries no code, so both board fields become null and the tab label falls
		// back to the region name.
		activity.queryParams.put("boardName", boardCode != null ? item.get("name") : null);
		activity.queryParams.put("Lat", null);
		activity.queryParams.put("Lng", null);
		activity.queryParams.put("buildingCode ", null);
		activity.location = null;
		activity.selectedTab = 1;
		activity.regionPanel.setVisibility(View.GONE);
		activity.maskView.setVisibility(View.GONE);
		activity.setRegionText(boardCode != null ? item.get("name") : regionName);
		activity.regionLabel.setTextColor(activity.selectedColors);
		activity.regionArrow.setImageResource(R.drawable.build_sort_selected);
		activity.dataLoader.sendEmptyMessage(BuildListHandler.RELOAD);
	}
}
