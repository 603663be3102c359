/*
 * After a failed load, starts loading the collected new houses again from page 1 and shows a
 * loading overlay meanwhile.
 */
package com.calvator.milevik.fragment;

import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;

/**
 * 重试: loads the collected new houses again.
 */
public class NewsRetryClickListener implements View.OnClickListener {
	private final CollectorNewFragment fragment;

	public NewsRetryClickListener(CollectorNewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// pageIndex is reset first, so the fetch starts at page 1 whatever page was last reached.
		fragment.pageIndex = 1;
		BaseActivity.showLoading(true, fragment.getActivity(), R.layout.custom_progress_layout,
				fragment.getString(R.string.detail_loading));
		fragment.fetchNews();
	}
}
