package com.calvator.milevik.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.utils.ToastUtils;

/**
 * ANSWERED: a removal the server made drops the local record too; a refusal (or 2, the login
 * having lapsed) ticks the box again. FAILED and 7 (no network) tick it again too.
 */
public class BuildRemoveCollectorHandler extends Handler {
	static final int ANSWERED = 0;
	static final int FAILED = 1;
	static final int NO_NETWORK = 7;

	private final BuildInfoFragment fragment;

	public BuildRemoveCollectorHandler(BuildInfoFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.collectCheckBox.setEnabled(true);
		if (msg.what == ANSWERED && "0".equals(fragment.removeResult.getErrorCode())) {
			fragment.collectorDb.deleteBuilding(fragment.buildingDetail.getId());
			fragment.collectCheckBox.setChecked(false);
			ToastUtils.showToast(fragment.getActivity(), R.string.estate_uncollect_ok);
			return;
		}
		fragment.collectCheckBox.setChecked(true);
		if (msg.what == ANSWERED && "2".equals(fragment.removeResult.getErrorCode())) {
			return;
		}
		String text = msg.what == ANSWERED ? fragment.removeResult.getMsg() : null;
		ToastUtils.showToast(fragment.getActivity(), text != null ? text
				: fragment.getString(msg.what == NO_NETWORK ? R.string.estate_no_network : R.string.estate_uncollect_failed));
	}
}
