/*
 * Stores a sort pick from the sort list in ConditionActivity's filterCodes and filterParams, then
 * marks the tapped row checked. Each pick first clears all four sort keys, so price and area
 * sorting are never both left set. A row without a code leaves sorting cleared.
 */
package com.calvator.milevik.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.calvator.milevik.utils.Utils;

import java.util.Map;

/**
 * 排序: codes 1 and 2 sort by price (pricesortCode), 3 and 4 by area (areasortCode, two less); the
 * pick waits in filterCodes until the more panel is confirmed, row 10 keeps its colour meanwhile.
 */
public class SortNavClickListener implements AdapterView.OnItemClickListener {
	private final ConditionActivity activity;

	public SortNavClickListener(ConditionActivity activity) {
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
		activity.filterCodes.put("PriceSort", null);
		activity.filterCodes.put("pricesortCode", null);
		activity.filterCodes.put("AreaSort", null);
		activity.filterCodes.put("areasortCode", null);
		// A code of 2 or less is a price sort and is kept as is. A higher code becomes an area
		// sort, shifted down by two. For example, "2" gives pricesortCode "2", and "4" gives
		// areasortCode "2".
		if (code != null && Utils.str2int(code) <= 2) {
			activity.filterCodes.put("PriceSort", "true");
			activity.filterCodes.put("pricesortCode", code);
		} else if (code != null) {
			activity.filterCodes.put("AreaSort", "true");
			activity.filterCodes.put("areasortCode", String.valueOf(Utils.str2int(code) - 2));
		}
		// The raw code is kept under "10", and it is null when the row has no code.
		activity.filterParams.put("10", code);
		// Every row is unchecked and then the tapped one is checked, so exactly one row shows as
		// picked. The loop expects every item in the list to be a map.
		for (int i = 0; i < parent.getCount(); i++) {
			((Map<String, String>) parent.getItemAtPosition(i)).put("checked", "false");
		}
		item.put("checked", "true");
		((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
	}
}
