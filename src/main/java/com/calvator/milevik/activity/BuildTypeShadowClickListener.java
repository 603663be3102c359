package com.calvator.milevik.activity;

import android.view.View;

/**
 * A tap below the building types closes them.
 */
public class BuildTypeShadowClickListener implements View.OnClickListener {
	private final BuildListActivity activity;

	public BuildTypeShadowClickListener(BuildListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.typePanel.setVisibility(View.GONE);
	}
}
