/*
 * Retries the price query after a failure by hiding the empty message and the query button,
 * showing the loading dialog and then asking the screen to query again.
 */
package com.calvator.milevik.activity;

import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;

/**
 * "重新加载" asks for the prices again.
 */
public class CheckHouseRetryClickListener implements View.OnClickListener {
	private final CheckHouseActivity activity;

	public CheckHouseRetryClickListener(CheckHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.emptyText.setVisibility(View.GONE);
		activity.queryButton.setVisibility(View.GONE);
		BaseActivity.showLoading(true, activity, R.layout.loading_dialog, "正在努力加载中...");
		activity.queryHousePrices();
	}
}
