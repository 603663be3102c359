package com.calvator.milevik.activity;

import android.view.View;

/**
 * The "类型" tab opens or closes the building types.
 */
public class BuildTypeTabClickListener implements View.OnClickListener {
	private final BuildListActivity activity;

	public BuildTypeTabClickListener(BuildListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleTypePanel();
		activity.maskView.setVisibility(View.GONE);
	}
}
