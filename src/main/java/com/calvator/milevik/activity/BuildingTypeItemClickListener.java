/*
 * Applies a building-type filter picked from the type panel. It stores the code and name in
 * queryParams, closes the panel, updates the tab label and arrow, and posts RELOAD so the list
 * restarts at page 1 under the new conditions.
 */
package com.calvator.milevik.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.calvator.milevik.R;

import java.util.Map;

/**
 * A building type of the estate filters ("不限" drops it); the panel closes and the list reloads.
 */
public class BuildingTypeItemClickListener implements AdapterView.OnItemClickListener {
	private final BuildConditionActivity activity;

	public BuildingTypeItemClickListener(BuildConditionActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter's rows are maps with "code" and "name" keys; a null row does nothing.
		Map<String, String> item = (Map<String, String>) parent.getItemAtPosition(position);
		if (item == null) {
			return;
		}
		String code = item.get("code");
		activity.queryParams.put("BuildTypeCode", code);
		// A row with a null code is the "不限" row: both params become null so the filter is
		// dropped, and the tab returns to its plain black "类型" look.
		activity.queryParams.put("BuildTypeName", code != null ? item.get("name") : null);
		activity.typePanel.setVisibility(View.GONE);
		if (code != null) {
			activity.typeLabel.setText(item.get("name"));
			activity.typeLabel.setTextColor(activity.selectedColors);
			activity.typeArrow.setImageResource(R.drawable.build_sort_selected);
		} else {
			activity.typeLabel.setText("类型");
			activity.typeLabel.setTextColor(Color.BLACK);
			activity.typeArrow.setImageResource(R.drawable.build_sort_normal);
		}
		activity.dataLoader.sendEmptyMessage(BuildListHandler.RELOAD);
	}
}
