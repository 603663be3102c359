/*
 * Reports on the main thread how the republish request sent by MySellSubmitTask ended. The task
 * stores the answer in the fragment's publishResult before it posts, so this handler can read it
 * here.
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
 * The house for sale was published again (PUBLISHED): says how many brokers were told and loads
 * the list again from page 1. FAILED shows the server's message, 7 no network.
 */
public class MySellSubmitHandler extends Handler {
	static final int PUBLISHED = 0;
	static final int FAILED = 1;
	static final int NO_NETWORK = 7;

	private final MySellListFragment fragment;

	public MySellSubmitHandler(MySellListFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.getActivity() == null) {
			return;
		}
		BaseActivity.showLoading(false, null, 0, null);
		if (msg.what == PUBLISHED) {
			// A missing count is shown as 0 in the formatted message.
			Long count = fragment.publishResult.getNoticeCustCount();
			ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.publish_republished,
					count != null ? count.longValue() : 0L));
			// Going back to page 1 reloads the whole list, so the republished house appears in its
			// new state.
			fragment.pageIndex = 1;
			fragment.loadList();
			return;
		}
		if (msg.what == NO_NETWORK) {
			ToastUtils.showToast(fragment.getActivity(), R.string.publish_no_network);
		} else if (!Utils.isNullOrEmpty(fragment.publishResult.getMsg())) {
			ToastUtils.showToast(fragment.getActivity(), fragment.publishResult.getMsg());
		} else {
			ToastUtils.showToast(fragment.getActivity(), R.string.publish_failed);
		}
	}
}
