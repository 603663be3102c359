/*
 * Opens WayActivity from the combined-loan form with the current loanWay under "loanWay". Request
 * code 3 is the same one the rate and term pickers of this form use.
 */
package com.calvator.milevik.fragment;

import android.content.Intent;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.activity.WayActivity;

/**
 * 贷款方式: opens the repayment way picker, marked with the current way (request code 3).
 */
public class GroupLoanWayListener implements View.OnClickListener {
	private final GroupFragment fragment;

	public GroupLoanWayListener(GroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), WayActivity.class);
		intent.putExtra("loanWay", fragment.loanWay);
		fragment.startActivityForResult(intent, 3);
		fragment.getActivity().overridePendingTransition(R.anim.dialog_enter, 0);
	}
}
