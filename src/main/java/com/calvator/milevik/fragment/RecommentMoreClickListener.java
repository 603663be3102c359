/*
 * Opens the full list of houses for sale (type 1). The list is narrowed to the board in the
 * fragment's requestParams when one is set.
 */
package com.calvator.milevik.fragment;

import android.content.Intent;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.activity.HouseListActivity;
import com.calvator.milevik.utils.Utils;

/**
 * "更多" lists all the houses for sale of the board shown (of the city without one).
 */
public class RecommentMoreClickListener implements View.OnClickListener {
	private final CheckRecommentFragment fragment;

	public RecommentMoreClickListener(CheckRecommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), HouseListActivity.class);
		intent.putExtra("type", 1);
		String board = fragment.requestParams.get("boardCode");
		// A missing or empty boardCode leaves out the regionBoardId extra.
		if (!Utils.isNullOrEmpty(board)) {
			intent.putExtra("regionBoardId", Utils.str2long(board).longValue());
		}
		fragment.startActivity(intent);
		fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, 0);
	}
}
