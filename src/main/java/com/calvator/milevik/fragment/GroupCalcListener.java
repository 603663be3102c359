package com.calvator.milevik.fragment;

import android.view.View;

/**
 * 计算: checks the combined loan's fields and opens its result.
 */
public class GroupCalcListener implements View.OnClickListener {
	private final GroupFragment fragment;

	public GroupCalcListener(GroupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.calculate();
	}
}
