package com.calvator.milevik.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.Map;

/**
 * 楼盘状态: the pick waits in filterCodes (statusCode) until the more panel is confirmed; row 9 keeps its
 * colour while it holds a choice.
 */
public class StatusNavClickListener implements AdapterView.OnItemClickListener {
	private final ConditionActivity activity;

	public StatusNavClickListener(ConditionActivity activity) {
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
		activity.filterCodes.put("statusCode", code);
		activity.filterParams.put("9", code);
		for (int i = 0; i < parent.getCount(); i++) {
			((Map<String, String>) parent.getItemAtPosition(i)).put("checked", "false");
		}
		item.put("checked", "true");
		((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
	}
}
