/*
 * Turns the result code of the nearby-broker load into the screen on the main thread. It hides the
 * loading dialog and the retry button, then either refills the list from the result or shows the
 * empty view with a reason.
 */
package com.calvator.milevik.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;

/**
 * The brokers around the estate: LOADED lists them (or says there are none), FAILED no answer, 7
 * no network.
 */
public class BrokerHandler extends Handler {
	static final int LOADED = 0;
	static final int FAILED = 1;
	static final int NO_NETWORK = 7;

	private final BuildBrokerActivity activity;

	public BrokerHandler(BuildBrokerActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		BaseActivity.showLoading(false, null, 0, null);
		activity.retryButton.setVisibility(View.GONE);
		if (msg.what == LOADED) {
			// The list is cleared before the adapter is set up and the result's brokers are added,
			// so a reload does not duplicate rows.
			activity.brokers.clear();
			BuildBrokerActivity.initBrokerAdapter(activity);
			BuildBrokerActivity.addResultBrokers(activity);
			activity.brokerAdapter.notifyDataSetChanged();
			// An empty result still counts as loaded, but it shows estate_no_brokers in the empty
			// view instead of the list.
			if (activity.brokers.isEmpty()) {
				showEmpty(activity.getString(R.string.estate_no_brokers));
			} else {
				activity.emptyView.setVisibility(View.GONE);
				activity.brokerList.setVisibility(View.VISIBLE);
			}
			return;
		}
		// FAILED, and any code other than 7, shows the generic failure text.
		showEmpty(activity.getString(msg.what == NO_NETWORK ? R.string.estate_no_network : R.string.estate_load_failed));
	}

	/**
	 * Hides the list so that only the empty view and its text are visible.
	 */
	private void showEmpty(String text) {
		activity.brokerList.setVisibility(View.GONE);
		activity.emptyView.setVisibility(View.VISIBLE);
		activity.emptyText.setText(text);
	}
}
