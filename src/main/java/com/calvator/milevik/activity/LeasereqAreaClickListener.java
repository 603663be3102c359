package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;

import com.calvator.milevik.R;

/**
 * The area row of the rent requirement opens the area sections to let (type 2) at the section
 * picked before; the pick comes back with result code 2 (areaCode, areaName).
 */
public class LeasereqAreaClickListener implements View.OnClickListener {
	private final LeasereqActivity activity;

	public LeasereqAreaClickListener(LeasereqActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AreaActivity.class);
		intent.putExtra("type", 2);
		intent.putExtra("areaCode", activity.areaCode);
		activity.startActivityForResult(intent, 2);
		activity.overridePendingTransition(R.anim.slide_in_right, 0);
	}
}
