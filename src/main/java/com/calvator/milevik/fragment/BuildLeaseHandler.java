/*
 * Shows a page of the estate's houses for rent on the main thread from resultBean. A loaded page
 * is appended to leases, with page 1 clearing the list first. An empty later page steps pageIndex
 * back with a toast. A failure past page 1 steps back and toasts. A failure on page 1 shows the
 * empty view with a retry button.
 */
package com.calvator.milevik.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.utils.ToastUtils;

/**
 * The estate's houses for rent: LOADED a page came back (page 1 replaces the list), FAILED no
 * answer, 7 no network.
 */
public class BuildLeaseHandler extends Handler {
	static final int LOADED = 0;
	static final int FAILED = 1;
	static final int NO_NETWORK = 7;

	private final BuildLeaseFragment fragment;

	public BuildLeaseHandler(BuildLeaseFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.getActivity() == null) {
			return;
		}
		BaseActivity.showLoading(false, null, 0, null);
		fragment.pullListView.onRefreshComplete();
		// The retry button is hidden first and shown again only for a failed first page.
		fragment.retryButton.setVisibility(View.GONE);
		if (msg.what == LOADED) {
			boolean empty = fragment.resultBean.getList() == null || fragment.resultBean.getList().isEmpty();
			// An empty later page is rolled back, so the next pull-up asks for the same page.
			if (fragment.pageIndex > 1 && empty) {
				fragment.pageIndex--;
				ToastUtils.showToast(fragment.getActivity(), R.string.estate_no_more);
				return;
			}
			// Clearing on page 1 makes a pull-down replace the list instead of adding duplicates.
			if (fragment.pageIndex == 1) {
				fragment.leases.clear();
			}
			BuildLeaseFragment.appendLeases(fragment);
			fragment.loaded = true;
			fragment.adapter.notifyDataSetChanged();
			// The empty check runs after appending, so an empty page 1 shows the no-leases text
			// without a retry button.
			if (fragment.leases.isEmpty()) {
				showEmpty(fragment.getString(R.string.estate_no_leases));
			} else {
				fragment.emptyView.setVisibility(View.GONE);
				fragment.pullListView.setVisibility(View.VISIBLE);
			}
			return;
		}
		String text = fragment.getString(msg.what == NO_NETWORK ? R.string.estate_no_network
				: R.string.estate_load_failed);
		if (fragment.pageIndex > 1) {
			fragment.pageIndex--;
			ToastUtils.showToast(fragment.getActivity(), text);
			return;
		}
		showEmpty(text);
		fragment.retryButton.setVisibility(View.VISIBLE);
	}

	private void showEmpty(String text) {
		fragment.pullListView.setVisibility(View.GONE);
		fragment.emptyView.setVisibility(View.VISIBLE);
		fragment.emptyText.setText(text);
	}
}
