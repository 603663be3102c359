/*
 * Opens FeeListActivity for a result and passes it the current company title, so the picker can
 * mark the company already chosen.
 */
package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;

import com.calvator.milevik.R;

/**
 * 中介公司: opens the company picker, marked with the current company (request code 0).
 */
public class AgencyAreaClickListener implements View.OnClickListener {
	private final AgencyfeeActivity activity;

	public AgencyAreaClickListener(AgencyfeeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, FeeListActivity.class);
		intent.putExtra("CompanyTitle", activity.companyTitle);
		// The chosen company comes back to the fee screen's onActivityResult under request code 0.
		activity.startActivityForResult(intent, 0);
		// dialog_enter animates the picker in, and 0 gives the fee screen no exit animation.
		activity.overridePendingTransition(R.anim.dialog_enter, 0);
	}
}
