/*
 * Applies the follow-state answer on the main thread. Code 0 sets the button from attentionResult,
 * which has to be stored on the activity before the message is sent. Code 7 shows the no-network
 * toast, and any other code is ignored, as is everything once the activity is finishing.
 */
package com.calvator.milevik.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.utils.ToastUtils;

/**
 * Sets the follow button from the server's answer (0); 7 means no network.
 */
public class ListHandler extends Handler {
	private final BrokerActivity activity;

	public ListHandler(BrokerActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		if (msg.what == 0) {
			activity.setAttentionState(activity.attentionResult.isIsAttention());
		} else if (msg.what == 7) {
			ToastUtils.showToast(activity, activity.getString(R.string.detail_no_network));
		}
	}
}
