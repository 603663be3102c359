/*
 * Builds the share text from the loan result's value map and opens the share sheet with the
 * calc_share_title title and no further extras.
 */
package com.calvator.milevik.activity;

import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.utils.ShareUtils;

import java.util.HashMap;

/**
 * Shares the loan result: the way, the loan, the interest, the total and the monthly payment.
 */
public class ResultShareClickListener implements View.OnClickListener {
	private final SingleResultActivity activity;

	public ResultShareClickListener(SingleResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HashMap<String, String> values = activity.result.getValues();
		// The firstRepay value is used when the map holds one; otherwise aveRepay fills the
		// monthly slot of calc_share_text.
		String monthly = values.get("firstRepay") != null ? values.get("firstRepay") : values.get("aveRepay");
		String text = activity.getString(R.string.calc_share_text, values.get("loanWay"),
				values.get("loanTotal"), values.get("rateTotal"), values.get("repayTotal"), monthly);
		ShareUtils.showShare(activity, activity.getString(R.string.calc_share_title), text, null, null);
	}
}
