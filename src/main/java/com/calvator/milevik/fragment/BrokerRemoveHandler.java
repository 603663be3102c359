/*
 * Ends an unfollow request on the main thread, reading the answer from the fragment's baseResult.
 * Only error code "0" with message 0 removes the row. Any other answer leaves the list unchanged
 * and shows a toast.
 */
package com.calvator.milevik.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.utils.ToastUtils;

/**
 * After unfollowing on the server: the broker leaves the list ("删除成功"), or stays
 * ("删除失败，请重试"); 7 means no network.
 */
public class BrokerRemoveHandler extends Handler {
	private final CollectorBrokerFragment fragment;

	public BrokerRemoveHandler(CollectorBrokerFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.getActivity() == null) {
			return;
		}
		if (msg.what == 7) {
			ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.detail_no_network));
			return;
		}
		if (msg.what == 0 && "0".equals(fragment.baseResult.getErrorCode())) {
			// selectedPosition must still point at the long-pressed row, because the row is
			// removed only once the server confirms.
			fragment.adapter.removeItem(fragment.selectedPosition);
			ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.detail_delete_ok));
		} else {
			ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.detail_delete_failed));
		}
	}
}
