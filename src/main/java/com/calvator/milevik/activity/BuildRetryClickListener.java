/*
 * Hides the error view, shows the loading dialog and asks for the current page again; page and
 * loadedOnce keep the values left by the failed load.
 */
package com.calvator.milevik.activity;

import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;

/**
 * "重新加载" under a failed load asks for the estates again.
 */
public class BuildRetryClickListener implements View.OnClickListener {
	private final BuildListActivity activity;

	public BuildRetryClickListener(BuildListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.emptyView.setVisibility(View.GONE);
		BaseActivity.showLoading(true, activity, R.layout.loading_dialog, "正在努力加载中...");
		activity.loadBuildings();
	}
}
