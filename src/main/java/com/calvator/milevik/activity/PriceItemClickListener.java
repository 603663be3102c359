/*
 * Applies a tapped price section as the estate list's price filter, updates the price header and
 * asks the list to reload. The tapped row's "code" entry drives every branch: a non-null code sets
 * the filter and highlights the header, and a null code clears it and restores the plain header.
 */
package com.calvator.milevik.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.calvator.milevik.R;

import java.util.Map;

/**
 * A price section of the estate filters ("不限" drops it); the panel closes and the list reloads.
 */
public class PriceItemClickListener implements AdapterView.OnItemClickListener {
	private final BuildConditionActivity activity;

	public PriceItemClickListener(BuildConditionActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, String> item = (Map<String, String>) parent.getItemAtPosition(position);
		// A position with no item is ignored, so the filters and the panel stay as they were.
		if (item == null) {
			return;
		}
		String code = item.get("code");
		activity.selectedPrice = code;
		activity.queryParams.put("BuildPriceCode", code);
		// The name is stored only together with a code, so a null code clears both keys.
		activity.queryParams.put("BuildPriceName", code != null ? item.get("name") : null);
		activity.pricePanel.setVisibility(View.GONE);
		if (code != null) {
			activity.priceLabel.setText(item.get("name"));
			activity.priceLabel.setTextColor(activity.selectedColors);
			activity.priceArrow.setImageResource(R.drawable.build_sort_selected);
		} else {
			activity.priceLabel.setText("价格");
			activity.priceLabel.setTextColor(Color.BLACK);
			activity.priceArrow.setImageResource(R.drawable.build_sort_normal);
		}
		// The reload is sent after queryParams changes, so the next query sees the new price.
		activity.dataLoader.sendEmptyMessage(BuildListHandler.RELOAD);
	}
}
