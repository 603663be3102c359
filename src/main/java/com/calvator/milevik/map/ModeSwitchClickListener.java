package com.calvator.milevik.map;

import android.content.Intent;
import android.view.View;

import com.calvator.milevik.activity.SchoolSearchActivity;

/**
 * The school search box of the title bar: the school search opens; its pick (SchoolCode, name,
 * position) comes back in onActivityResult.
 */
public class ModeSwitchClickListener implements View.OnClickListener {
	private final SchoolHouseMapActivity activity;

	public ModeSwitchClickListener(SchoolHouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, SchoolSearchActivity.class), 0);
	}
}
