/*
 * Handles a pick in SchoolHouseConditionActivity's school-type panel. It moves the check mark to
 * the tapped row, stores the row's code as SchoolTypeCode in queryParams, and closes the panel. It
 * then restyles the 学校类型 header and, when dataHandler exists, sends it message 21.
 */
package com.calvator.milevik.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.calvator.milevik.R;

import java.util.Map;

/**
 * The school-type panel: a type becomes the filter ("不限" drops it), the panel closes and the
 * map's handler reloads the estates (message 21).
 */
public class SchoolTypeItemClickListener implements AdapterView.OnItemClickListener {
	private final SchoolHouseConditionActivity activity;

	public SchoolTypeItemClickListener(SchoolHouseConditionActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, String> item = (Map<String, String>) parent.getItemAtPosition(position);
		if (item == null) {
			return;
		}
		// Every row is unchecked first, so only the tapped row is left checked after the adapter
		// refresh.
		for (int i = 0; i < parent.getCount(); i++) {
			((Map<String, String>) parent.getItemAtPosition(i)).put("checked", "false");
		}
		item.put("checked", "true");
		((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
		String code = item.get("code");
		activity.queryParams.put("SchoolTypeCode", code);
		activity.schoolTypesLoaded = true;
		activity.schoolTypePanel.setVisibility(View.GONE);
		// A null code, the no-filter row, puts SchoolTypeCode as null and restores the black 学校类型
		// header with a grey arrow. A real code shows the type's name in textColors with an orange
		// arrow.
		if (code == null) {
			activity.schoolTypeLabel.setText("学校类型");
			activity.schoolTypeLabel.setTextColor(Color.BLACK);
			activity.schoolTypeArrow.setImageResource(R.drawable.arrow_down_grey);
		} else {
			activity.schoolTypeLabel.setText(item.get("name"));
			activity.schoolTypeLabel.setTextColor(activity.textColors);
			activity.schoolTypeArrow.setImageResource(R.drawable.arrow_up_orange);
		}
		// When dataHandler is null, no reload is asked for and the chosen type only waits in
		// queryParams.
		if (activity.dataHandler != null) {
			// 21: 学校类型已选
			activity.dataHandler.sendEmptyMessage(21);
		}
	}
}
