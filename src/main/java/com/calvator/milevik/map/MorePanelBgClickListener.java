package com.calvator.milevik.map;

import android.view.View;

/**
 * The shaded area below the more panel: closes the panel; its picks wait for "确定".
 */
public class MorePanelBgClickListener implements View.OnClickListener {
	private final HouseMapActivity activity;

	public MorePanelBgClickListener(HouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.morePanel.setVisibility(View.GONE);
	}
}
