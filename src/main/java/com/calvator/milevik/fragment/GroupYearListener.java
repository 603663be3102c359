/*
 * Opens YearsActivity for the combined-loan term, sending loanYears as text from String.valueOf
 * under "yearName". The answer comes back on request code 3, the code the form's other two pickers
 * also use.
 */
package com.calvator.milevik.fragment;

import android.content.Intent;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.activity.YearsActivity;

/**
 * 贷款年限: opens the term picker, marked with the current term, e.g. "20.0" (request code 3).
 */
public class GroupYearListener implements View.OnClickListener {
	private final GroupFragment fragment;

	public GroupYearListener(GroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), YearsActivity.class);
		intent.putExtra("yearName", String.valueOf(fragment.loanYears));
		fragment.startActivityForResult(intent, 3);
		fragment.getActivity().overridePendingTransition(R.anim.dialog_enter, 0);
	}
}
