package com.calvator.milevik.fragment;

import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;

/**
 * "重试" under a failed first page loads the user's houses for sale again.
 */
public class MySellRetryListener implements View.OnClickListener {
	private final MySellListFragment fragment;

	public MySellRetryListener(MySellListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		BaseActivity.showLoading(true, fragment.getActivity(), R.layout.loading_item, "正在努力加载中...");
		fragment.pageIndex = 1;
		fragment.loadList();
	}
}
