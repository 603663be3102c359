/*
 * Runs on the main thread after a follow or unfollow request. On success it switches the button to
 * the state given at construction and shows a toast; otherwise it shows a toast with the reason.
 */
package com.calvator.milevik.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.utils.ToastUtils;

/**
 * After following or unfollowing the broker: the button changes when the server agreed; 7 means
 * no network.
 */
class AttentionHandler extends Handler {
	private final BrokerActivity activity;
	/**
	 * This flag gives the button state to show on success and picks the matching success toast.
	 */
	private final boolean follows;

	AttentionHandler(BrokerActivity activity, boolean follows) {
		super(Looper.getMainLooper());
		this.activity = activity;
		this.follows = follows;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		// Success needs both message 0 and error code "0". Message 0 with any other code falls
		// through to the failure toast.
		if (msg.what == 0 && "0".equals(activity.baseResult.getErrorCode())) {
			activity.setAttentionState(follows);
			ToastUtils.showToast(activity,
					activity.getString(follows ? R.string.detail_follow_ok : R.string.detail_unfollow_ok));
		} else if (msg.what == 7) {
			ToastUtils.showToast(activity, activity.getString(R.string.detail_no_network));
		} else {
			// The server's own message is shown when there is one; otherwise the generic failure
			// text is shown.
			ToastUtils.showToast(activity, activity.baseResult.getMsg() != null ? activity.baseResult.getMsg()
					: activity.getString(R.string.detail_action_failed));
		}
	}
}
