package com.calvator.milevik.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.Map;

/**
 * 面积: the pick waits in filterCodes (areaCode) until the more panel is confirmed; row 2 keeps its
 * colour while it holds a choice.
 */
public class AreaNavClickListener implements AdapterView.OnItemClickListener {
	private final ConditionActivity activity;

	public AreaNavClickListener(ConditionActivity activity) {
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
		activity.filterCodes.put("areaCode", code);
		activity.filterParams.put("2", code);
		for (int i = 0; i < parent.getCount(); i++) {
			((Map<String, String>) parent.getItemAtPosition(i)).put("checked", "false");
		}
		item.put("checked", "true");
		((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
	}
}
