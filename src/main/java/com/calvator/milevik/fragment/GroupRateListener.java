/*
 * Opens RateHouseActivity for the combined loan's business rate, passing bizRateName under
 * "rateName". Because it shares request code 3 with the way and term pickers, the code alone does
 * not tell which picker answered.
 */
package com.calvator.milevik.fragment;

import android.content.Intent;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.activity.RateHouseActivity;

/**
 * 商贷利率: opens the rate picker, marked with the current rate's title (request code 3).
 */
public class GroupRateListener implements View.OnClickListener {
	private final GroupFragment fragment;

	public GroupRateListener(GroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), RateHouseActivity.class);
		intent.putExtra("rateName", fragment.bizRateName);
		fragment.startActivityForResult(intent, 3);
		fragment.getActivity().overridePendingTransition(R.anim.dialog_enter, 0);
	}
}
