/*
 * Drives the estate detail screen on the main thread. After the building loads it sets the title
 * and requests the surroundings; SHOW then hides the loader and reveals the detail fragments, and
 * failures replace the fragments with a status text.
 */
package com.calvator.milevik.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;

/**
 * The estate detail's steps: BUILDING_LOADED asks for the surroundings, SHOW (also posted when
 * the estate has no coordinates) shows the detail's parts, FAILED and 7 (no network) show the
 * reason with "重新加载".
 */
public class BuildInfoHandler extends Handler {
	static final int SHOW = 0;
	static final int BUILDING_LOADED = 1;
	static final int FAILED = 2;
	static final int NO_NETWORK = 7;

	private final BuildInfoActivity activity;

	public BuildInfoHandler(BuildInfoActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive while the screen is closing are dropped, so the views of a
		// finishing screen are not changed.
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case BUILDING_LOADED:
			// The title is read from buildingResult, so the loader must set it before posting
			// BUILDING_LOADED.
			activity.setTitleText(activity.buildingResult.getBuildingName());
			// The loading dialog stays up at this step; it is hidden only on SHOW or on a failure.
			BuildInfoActivity.requestRoundInfo(activity);
			break;
		case SHOW:
			BaseActivity.showLoading(false, null, 0, null);
			activity.emptyView.setVisibility(View.GONE);
			activity.fragmentContainer.setVisibility(View.VISIBLE);
			BuildInfoActivity.showFragments(activity);
			break;
		case NO_NETWORK:
			showFailure(activity.getString(R.string.estate_no_network));
			break;
		// FAILED and any unknown code land here. When msg.obj is set it must be a String, and it
		// is shown as it is.
		default:
			showFailure(msg.obj != null ? (String) msg.obj : activity.getString(R.string.estate_load_failed));
			break;
		}
	}

	/**
	 * Hides the fragments so the empty view with its status text takes the detail's place.
	 */
	private void showFailure(String text) {
		BaseActivity.showLoading(false, null, 0, null);
		activity.fragmentContainer.setVisibility(View.GONE);
		activity.emptyView.setVisibility(View.VISIBLE);
		activity.statusText.setText(text);
	}
}
