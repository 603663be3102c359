/*
 * Starts a school search from the search button. The trimmed name becomes searchKeyword, paging
 * restarts at 1, the history tags hide and the result list shows before searchSchools runs.
 */
package com.calvator.milevik.activity;

import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.utils.ToastUtils;

/**
 * "搜索": the typed name is searched from page 1; an empty box asks for a name.
 */
public class SchoolSearchClickListener implements View.OnClickListener {
	private final SchoolSearchActivity activity;

	public SchoolSearchClickListener(SchoolSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String keyword = activity.schoolNameInput.getText().toString().trim();
		// An entry of only spaces trims to empty and just shows a toast, leaving the previous
		// search and its list untouched.
		if (keyword.length() == 0) {
			ToastUtils.showToast(activity.context, R.string.maps_input_school);
			return;
		}
		activity.searchKeyword = keyword;
		activity.pageIndex = 1;
		activity.tagLayout.setVisibility(View.GONE);
		activity.resultListView.setVisibility(View.VISIBLE);
		SchoolSearchActivity.searchSchools(activity);
	}
}
