package com.calvator.milevik.map;

import android.view.View;

/**
 * The "学校类型" tab of the school map: opens or closes the school-type panel.
 */
public class SearchClickListener implements View.OnClickListener {
	private final SchoolHouseMapActivity activity;

	public SearchClickListener(SchoolHouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleSchoolTypePanel();
		activity.schoolTypesLoaded = true;
	}
}
