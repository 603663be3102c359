package com.calvator.milevik.map;

import android.graphics.Color;
import android.view.View;

import com.calvator.milevik.R;

/**
 * "确定" of the more panel: its picks become filters and the counts reload; the panel's title
 * shows whether any is set.
 */
public class ConfirmClickListener implements View.OnClickListener {
	private final HouseMapActivity activity;

	public ConfirmClickListener(HouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitSearch();
		boolean chosen = false;
		for (int row = 1; row <= 10; row++) {
			chosen |= activity.filterParams.get(String.valueOf(row)) != null;
		}
		activity.moreText.setTextColor(chosen ? activity.selectedColor.getDefaultColor() : Color.BLACK);
		activity.moreArrow.setImageResource(chosen ? R.drawable.arrow_up_orange : R.drawable.arrow_down_gray);
	}
}
