package com.calvator.milevik.activity;

import android.view.View;

/**
 * A tap below the price sections closes them.
 */
public class BuildPriceShadowClickListener implements View.OnClickListener {
	private final BuildListActivity activity;

	public BuildPriceShadowClickListener(BuildListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pricePanel.setVisibility(View.GONE);
	}
}
