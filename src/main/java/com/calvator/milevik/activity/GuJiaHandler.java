/*
 * Handles the valuation answer on the main thread, reading the GuJiaResult that GuJiaTask stored
 * in the activity. A result with error code "0" and a total price opens the result screen with
 * both prices as floats. Anything else shows the server's message or a default text in a toast.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

/**
 * ANSWERED: a valuation opens its result (price: the total in 万元, avPrice: 元 per ㎡); a refusal
 * shows the server's message. NO_NETWORK (7): the server was not reached.
 */
public class GuJiaHandler extends Handler {
	static final int ANSWERED = 1;
	static final int NO_NETWORK = 7;

	private final GuJiaActivity activity;
	private final Context context;

	public GuJiaHandler(GuJiaActivity activity, Context context) {
		super(Looper.getMainLooper());
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		BaseActivity.showLoading(false, context, 0, null);
		switch (msg.what) {
		case ANSWERED:
			// A "0" answer without a total price counts as a failure, so the result screen never
			// opens without a total.
			if ("0".equals(activity.result.getErrorCode()) && activity.result.getTotalPrice() != null) {
				Intent intent = new Intent(context, GujiaResultActivity.class);
				intent.putExtra("price", activity.result.getTotalPrice().floatValue());
				// A missing price per ㎡ is sent as -1. For example, a total of 120.5 with no unit
				// price passes price 120.5 and avPrice -1.
				intent.putExtra("avPrice", activity.result.getPrice() == null ? -1f : activity.result.getPrice().floatValue());
				activity.startActivity(intent);
			} else {
				String message = activity.result.getMsg();
				ToastUtils.showToast(context, Utils.isNullOrEmpty(message)
						? context.getString(R.string.calc_gujia_failed) : message);
			}
			break;
		case NO_NETWORK:
			ToastUtils.showToast(context, R.string.calc_no_network);
			break;
		}
	}
}
