package com.calvator.milevik.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A tap on the search bar puts the cursor in the box and opens the keyboard.
 */
public class SearchLayoutClickListener implements View.OnClickListener {
	private final SearchActivity activity;

	public SearchLayoutClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchInput.requestFocus();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(activity.searchInput, InputMethodManager.SHOW_IMPLICIT);
	}
}
