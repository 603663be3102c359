package com.calvator.milevik.activity;

import android.view.View;

/**
 * The "价格" tab opens or closes the price sections.
 */
public class BuildPriceTabClickListener implements View.OnClickListener {
	private final BuildListActivity activity;

	public BuildPriceTabClickListener(BuildListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.togglePricePanel();
		activity.maskView.setVisibility(View.GONE);
	}
}
