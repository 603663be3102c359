package com.calvator.milevik.map;

import android.content.Context;

import com.calvator.milevik.R;
import com.calvator.milevik.bean.BaseResultBean;
import com.calvator.milevik.callback.DataHandler;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

/**
 * A map's handler for the counts and estates it draws: ANSWERED the answer is in, FAILED none came,
 * NO_NETWORK (7) none was asked for; the last two, and an answer the server refused, are told.
 */
abstract class MapAnswerHandler extends DataHandler {
	static final int ANSWERED = 0;
	static final int FAILED = 1;
	static final int NO_NETWORK = 7;

	final Context context;

	MapAnswerHandler(Context context) {
		this.context = context;
	}

	/** Whether the server agreed; else its message (or the default) is told. */
	final boolean agreed(BaseResultBean result) {
		if ("0".equals(result.getErrorCode())) {
			return true;
		}
		ToastUtils.showToast(context, Utils.isNullOrEmpty(result.getMsg())
				? context.getString(R.string.maps_load_failed) : result.getMsg());
		return false;
	}

	/** Tells why nothing was drawn for FAILED and NO_NETWORK. */
	final void tellFailure(int what) {
		ToastUtils.showToast(context, what == NO_NETWORK ? R.string.maps_no_network : R.string.maps_load_failed);
	}
}
