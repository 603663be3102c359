package com.calvator.milevik.map;

import android.content.Intent;
import android.view.View;

import com.calvator.milevik.activity.BusSearchActivity;

/**
 * The search box of the title bar: the bus line search opens; its pick (BusId, BusName) comes back
 * in onActivityResult.
 */
public class OnHeaderClickListener implements View.OnClickListener {
	private final BusMapActivity activity;

	public OnHeaderClickListener(BusMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, BusSearchActivity.class), 0);
	}
}
