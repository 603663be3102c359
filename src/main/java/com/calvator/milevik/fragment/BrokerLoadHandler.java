/*
 * Turns a followed-broker load, which the task leaves in the fragment's result field, into rows or
 * an empty screen, on the main thread. Success means message 0 with error code "0". Past page 1 a
 * page of rows is appended, and an empty page steps the page back with a toast. Page 1 replaces
 * the list and scrolls to the top. Failures go through showEmpty, which past page 1 only steps
 * back and toasts.
 */
package com.calvator.milevik.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.bean.AttentionBroker;
import com.calvator.milevik.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Shows the loaded followed brokers: the first page builds the list, later pages are appended; 1 no
 * answer, 7 no network.
 */
public class BrokerLoadHandler extends Handler {
	private final CollectorBrokerFragment fragment;

	public BrokerLoadHandler(CollectorBrokerFragment fragment) {
		// Bound to the main looper so a message sent from a background task can touch the
		// fragment's views.
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// A detached fragment has no usable views or resources, so the answer is dropped.
		if (fragment.getActivity() == null) {
			return;
		}
		BaseActivity.showLoading(false, null, 0, null);
		// Ends the pull animation in every case, including failures, so the list never stays stuck
		// refreshing.
		fragment.listView.onRefreshComplete();
		if (msg.what == 0 && "0".equals(fragment.result.getErrorCode())) {
			boolean empty = fragment.result.getBrokers() == null || fragment.result.getBrokers().isEmpty();
			if (fragment.page > 1) {
				if (empty) {
					fragment.page--;
					ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.detail_no_more));
				} else {
					// The scroll target becomes the first new row: with 20 brokers shown, the
					// appended page starts at index 20.
					fragment.scrollPosition = fragment.brokers.size();
					fragment.addBrokers();
					fragment.adapter.notifyDataSetChanged();
				}
				return;
			}
			if (empty) {
				showEmpty(fragment.getString(R.string.detail_broker_empty), false);
				return;
			}
			// The list is built from a copy, so later appends do not change the result's own list.
			fragment.brokers = new ArrayList<AttentionBroker>(fragment.result.getBrokers());
			fragment.scrollPosition = 0;
			fragment.emptyLayout.setVisibility(View.GONE);
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.showBrokers();
		} else if (msg.what == 0) {
			showEmpty(fragment.result.getMsg() != null ? fragment.result.getMsg()
					: fragment.getString(R.string.detail_load_failed), true);
		} else {
			showEmpty(fragment.getString(msg.what == 7 ? R.string.detail_no_network : R.string.detail_load_failed), true);
		}
	}

	/**
	 * Stepping the page back means the next pull asks for the same page again instead of skipping
	 * it.
	 */
	private void showEmpty(String text, boolean retry) {
		if (fragment.page > 1) {
			fragment.page--;
			ToastUtils.showToast(fragment.getActivity(), text);
			return;
		}
		fragment.listView.setVisibility(View.GONE);
		fragment.emptyLayout.setVisibility(View.VISIBLE);
		fragment.emptyText.setText(text);
		fragment.retryButton.setVisibility(retry ? View.VISIBLE : View.GONE);
	}
}
