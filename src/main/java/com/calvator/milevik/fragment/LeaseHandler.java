/*
 * Main-thread display of the rental pages for the bus map's list. LeaseLoadTask sets leaseResult
 * before posting LOADED and posts FAILED without touching it. Good pages are merged into the
 * shared leases list by addLeaseList. When a later page adds nothing or fails, the page counter is
 * stepped back so the next pull asks for that page again.
 */
package com.calvator.milevik.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

/**
 * The rentals along the bus line: LOADED a page came back (page 1 replaces the list, later pages
 * are added), FAILED no answer, 7 no network. An empty first page or a failure shows its reason in
 * the empty view.
 */
public class LeaseHandler extends Handler {
	static final int LOADED = 0;
	static final int FAILED = 1;
	static final int NO_NETWORK = 7;

	private final BusHouseListFragment fragment;

	public LeaseHandler(BusHouseListFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// The overlay is hidden before the activity check, so it is cleared even when the fragment
		// has left.
		BaseActivity.showLoading(false, null, 0, null);
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.refreshList.onRefreshComplete();
		String text;
		if (msg.what == LOADED && "0".equals(fragment.leaseResult.getErrorCode())) {
			// This is the row count before merging, used to tell whether a later page added
			// anything. It is set to 0 when page 1 clears the list.
			int before = fragment.leases.size();
			if (fragment.page == 1) {
				fragment.leases.clear();
				before = 0;
			}
			BusHouseListFragment.addLeaseList(fragment);
			fragment.adapter.notifyDataSetChanged();
			fragment.enableClick = true;
			if (fragment.leases.isEmpty()) {
				showEmpty(fragment.getString(R.string.maps_list_empty));
			} else {
				fragment.loadingView.setVisibility(View.GONE);
				fragment.refreshList.setVisibility(View.VISIBLE);
				// For example, with 20 rows before page 3 and still 20 after it, the counter goes
				// back to 2 and a "no more" toast is shown.
				if (fragment.page > 1 && fragment.leases.size() == before) {
					fragment.page--;
					ToastUtils.showToast(fragment.getActivity(), R.string.maps_no_more);
				}
			}
			return;
		} else if (msg.what == LOADED) {
			text = Utils.isNullOrEmpty(fragment.leaseResult.getMsg()) ? fragment.getString(R.string.maps_load_failed)
					: fragment.leaseResult.getMsg();
		} else if (msg.what == NO_NETWORK) {
			text = fragment.getString(R.string.maps_no_network);
		} else {
			text = fragment.getString(R.string.maps_load_failed);
		}
		// A failed later page keeps the rows already shown and reports only by toast.
		if (fragment.page > 1) {
			fragment.page--;
			ToastUtils.showToast(fragment.getActivity(), text);
			return;
		}
		showEmpty(text);
	}

	private void showEmpty(String text) {
		fragment.refreshList.setVisibility(View.GONE);
		fragment.loadingView.setVisibility(View.VISIBLE);
		fragment.emptyText.setText(text);
		// The empty view here never offers retry, whatever the reason shown.
		fragment.retryButton.setVisibility(View.GONE);
	}
}
