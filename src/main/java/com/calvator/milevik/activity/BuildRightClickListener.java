package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;

/**
 * The search icon opens the estate search; the estate picked there comes back as request 5.
 */
public class BuildRightClickListener implements View.OnClickListener {
	private final BuildListActivity activity;

	public BuildRightClickListener(BuildListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, SearchActivity.class), 5);
	}
}
