/*
 * Ends a collect request on the main thread, reading the answer from addCollectorResult. A success
 * stores the building from collectorRequest with the server's new id in collectorDb and ticks the
 * box. Every other outcome clears the box. A toast shows the server's message or a local text.
 * Code "2" clears the box silently.
 */
package com.calvator.milevik.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.bean.collector.Building;
import com.calvator.milevik.utils.ToastUtils;

/**
 * ANSWERED: a kept estate is saved locally with its record id; a refusal (or 2, the login having
 * lapsed) clears the box again. FAILED and 7 (no network) clear it too.
 */
public class BuildAddCollectorHandler extends Handler {
	static final int ANSWERED = 0;
	static final int FAILED = 1;
	static final int NO_NETWORK = 7;

	private final BuildInfoFragment fragment;

	public BuildAddCollectorHandler(BuildInfoFragment fragment) {
		super(Looper.getMainLooper());
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.getActivity() == null) {
			return;
		}
		// Re-enables the box that the click listener disabled for the duration of the request, on
		// every outcome.
		fragment.collectCheckBox.setEnabled(true);
		if (msg.what == ANSWERED && "0".equals(fragment.addCollectorResult.getErrorCode())) {
			Building building = fragment.collectorRequest.getBuildingInfo();
			// The new id is kept with the local record so a later removal can name it.
			building.setNewId(fragment.addCollectorResult.getNewId());
			fragment.collectorDb.saveBuilding(building);
			fragment.collectCheckBox.setChecked(true);
			ToastUtils.showToast(fragment.getActivity(), R.string.estate_collect_ok);
			return;
		}
		fragment.collectCheckBox.setChecked(false);
		// Code "2" only clears the box and shows no toast.
		if (msg.what == ANSWERED && "2".equals(fragment.addCollectorResult.getErrorCode())) {
			return;
		}
		// Only an answered request has a server message; FAILED and NO_NETWORK fall back to local
		// strings.
		String text = msg.what == ANSWERED ? fragment.addCollectorResult.getMsg() : null;
		ToastUtils.showToast(fragment.getActivity(), text != null ? text
				: fragment.getString(msg.what == NO_NETWORK ? R.string.estate_no_network : R.string.estate_collect_failed));
	}
}
