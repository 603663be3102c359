package com.calvator.milevik.activity;

import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;

/**
 * "附近" inside the region panel locates the user; the estates around that point are then listed.
 */
public class BuildTypeButtonClickListener implements View.OnClickListener {
	private final BuildListActivity activity;

	public BuildTypeButtonClickListener(BuildListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.location = null;
		activity.maskView.setVisibility(View.GONE);
		BaseActivity.showLoading(true, activity, R.layout.loading_dialog, "正在定位...");
		activity.startLocation();
	}
}
