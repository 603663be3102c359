/*
 * Takes the outcome of posting a trade requirement on the main looper, and hides the loading view
 * first on every message it handles. SUBMITTED reads reqResult's notified-customer count, which is
 * 0 when absent, into the toast and closes the form with RESULT_OK. NO_NETWORK and FAILED leave
 * the form open so the user can submit again.
 */
package com.calvator.milevik.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

/**
 * The buy requirement was posted (SUBMITTED): says how many brokers were told and closes the
 * form. FAILED shows the server's message, 7 no network.
 */
public class MessageHandler extends Handler {
	static final int SUBMITTED = 0;
	static final int FAILED = 1;
	static final int NO_NETWORK = 7;

	private final TradereqActivity activity;

	public MessageHandler(TradereqActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive after the form starts closing are dropped before any view or toast
		// is touched.
		if (activity.isFinishing()) {
			return;
		}
		BaseActivity.showLoading(false, null, 0, null);
		if (msg.what == SUBMITTED) {
			Long count = activity.reqResult.getNoticeCustCount();
			ToastUtils.showToast(activity, activity.getString(R.string.publish_req_posted,
					count != null ? count.longValue() : 0L));
			activity.setResult(TradereqActivity.RESULT_OK);
			activity.finish();
		} else if (msg.what == NO_NETWORK) {
			ToastUtils.showToast(activity, R.string.publish_no_network);
		} else if (!Utils.isNullOrEmpty(activity.reqResult.getMsg())) {
			ToastUtils.showToast(activity, activity.reqResult.getMsg());
		} else {
			ToastUtils.showToast(activity, R.string.publish_failed);
		}
	}
}
