package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;

import com.calvator.milevik.R;

/**
 * The estate row opens the estate search; the estate picked comes back with result code 0
 * (buildingName, "buildingCode ").
 */
public class RentBuildingClickListener implements View.OnClickListener {
	private final RentOutActivity activity;

	public RentBuildingClickListener(RentOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, SearchActivity.class), 0);
		activity.overridePendingTransition(R.anim.slide_in_right, 0);
	}
}
