/*
 * Marks the tapped price row as the only checked one, stores its code and name in filterParams,
 * updates the price header and then posts message 10 to the activity's handler. Rows are maps
 * carrying "code", "name" and "checked"; a null code clears the filter and restores the default
 * header text.
 */
package com.calvator.milevik.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.calvator.milevik.R;

import java.util.Map;

/**
 * The price panel: a section becomes the price filter ("不限" drops it), the panel closes and the
 * counts reload under the new filters (message 10).
 */
public class PriceItemClickListener2 implements AdapterView.OnItemClickListener {
	private final ConditionActivity activity;

	public PriceItemClickListener2(ConditionActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, String> item = (Map<String, String>) parent.getItemAtPosition(position);
		if (item == null) {
			return;
		}
		// Clears every row's checked flag before setting the tapped one, so exactly one row stays
		// checked; each item must be a Map or the cast throws.
		for (int i = 0; i < parent.getCount(); i++) {
			((Map<String, String>) parent.getItemAtPosition(i)).put("checked", "false");
		}
		item.put("checked", "true");
		((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
		String code = item.get("code");
		activity.filterParams.put("priceCode", code);
		// The name is kept only with a code, so a null code clears both keys.
		activity.filterParams.put("priceName", code == null ? null : item.get("name"));
		activity.priceLoaded = true;
		activity.pricePanel.setVisibility(View.GONE);
		if (code == null) {
			// With no price chosen, the header reads 租金 when dealType is 2 and 价格 otherwise.
			activity.priceText.setText(activity.dealType == 2 ? "租金" : "价格");
			activity.priceText.setTextColor(Color.BLACK);
			activity.priceArrow.setImageResource(R.drawable.arrow_down_gray);
		} else {
			activity.priceText.setText(item.get("name"));
			activity.priceText.setTextColor(activity.selectedColor);
			activity.priceArrow.setImageResource(R.drawable.arrow_up_orange);
		}
		// Message 10 is sent only after filterParams has changed, so the handler works with the
		// new price.
		activity.handler.sendEmptyMessage(10);
	}
}
