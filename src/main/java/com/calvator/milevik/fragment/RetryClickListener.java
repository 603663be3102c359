package com.calvator.milevik.fragment;

import android.view.View;

/**
 * "重试" of the empty view: the first page is asked for again.
 */
public class RetryClickListener implements View.OnClickListener {
	private final HouseListFragment fragment;

	public RetryClickListener(HouseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.emptyView.setVisibility(View.GONE);
		fragment.listView.setVisibility(View.VISIBLE);
		fragment.page = 1;
		fragment.loadList();
	}
}
