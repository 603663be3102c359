/*
 * Reacts on the main thread to the outcome of MyRentCancelTask. A successful cancel either chains
 * into republishing or drops the selected row, and a failure shows the best text it can find.
 * Nothing happens once the fragment is detached from its activity, not even hiding the loading
 * view.
 */
package com.calvator.milevik.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

/**
 * The selected house to let was taken down (CANCELLED): with targetStatus it is published again,
 * else it leaves the list. FAILED shows the server's message, 7 no network.
 */
public class MyRentCancelHandler extends Handler {
	static final int CANCELLED = 0;
	static final int FAILED = 1;
	static final int NO_NETWORK = 7;

	private final MyRentListFragment fragment;

	public MyRentCancelHandler(MyRentListFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.getActivity() == null) {
			return;
		}
		BaseActivity.showLoading(false, null, 0, null);
		if (msg.what == CANCELLED) {
			// Set when "重新发布" was chosen: the cancel is only the first step, and submitRent starts
			// the publish, whose answer goes to MyRentSubmitHandler.
			if (fragment.targetStatus) {
				MyRentListFragment.submitRent(fragment);
				return;
			}
			// The bounds check keeps a stale position, such as -1 or one beyond a list that was
			// reloaded and shrank, from reaching removeItem.
			if (fragment.selectedPosition >= 0 && fragment.selectedPosition < fragment.adapter.getCount()) {
				fragment.adapter.removeItem(fragment.selectedPosition);
			}
			ToastUtils.showToast(fragment.getActivity(), R.string.publish_cancelled);
			// Removing the last row reloads page 1, so MyRentListHandler either shows the empty
			// view or brings back houses still on the server.
			if (fragment.publishes.isEmpty()) {
				fragment.pageIndex = 1;
				fragment.loadList();
			}
			return;
		}
		if (msg.what == NO_NETWORK) {
			ToastUtils.showToast(fragment.getActivity(), R.string.publish_no_network);
		} else if (!Utils.isNullOrEmpty(fragment.baseResult.getMsg())) {
			ToastUtils.showToast(fragment.getActivity(), fragment.baseResult.getMsg());
		} else {
			ToastUtils.showToast(fragment.getActivity(), R.string.publish_cancel_failed);
		}
	}
}
