package com.calvator.milevik.activity;

import android.view.View;

/**
 * 计算: shows the agency fee of the amount entered, by the chosen company's rules.
 */
public class AgencyCalcClickListener implements View.OnClickListener {
	private final AgencyfeeActivity activity;

	public AgencyCalcClickListener(AgencyfeeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showFeeResult();
	}
}
