/*
 * Updates the price check screen after a query. LOADED removes the chart, region-price and
 * recommendation fragments added by an earlier query, then shows the scroll view and has
 * showFragments add them again. Other messages hide the content and show a reason with the query
 * button. Messages that arrive once the screen has begun closing are ignored.
 */
package com.calvator.milevik.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;

/**
 * LOADED: the prices replace the parts shown before (charts, regions, recommended houses).
 * FAILED and 7 (no network) show the reason with "重新加载".
 */
public class CheckHouseHandler extends Handler {
	static final int LOADED = 0;
	static final int FAILED = 1;
	static final int NO_NETWORK = 7;

	private final CheckHouseActivity activity;

	public CheckHouseHandler(CheckHouseActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		BaseActivity.showLoading(false, null, 0, null);
		if (msg.what == LOADED) {
			// A non-null lineTableFragment marks that fragments were shown before; the
			// recommendation fragment is removed only if it was actually added.
			if (activity.lineTableFragment != null) {
				FragmentTransaction remove = activity.fragmentManager.beginTransaction();
				remove.remove(activity.lineTableFragment);
				remove.remove(activity.regionPriceFragment);
				if (activity.recommendFragment.isAdded()) {
					remove.remove(activity.recommendFragment);
				}
				remove.commitAllowingStateLoss();
			}
			activity.emptyText.setVisibility(View.GONE);
			activity.queryButton.setVisibility(View.GONE);
			activity.scrollView.setVisibility(View.VISIBLE);
			activity.showFragments();
			return;
		}
		// The text is the no-network string for 7; otherwise it is a String in msg.obj when one is
		// given, else the generic failure string.
		String text = msg.what == NO_NETWORK ? activity.getString(R.string.estate_no_network)
				: msg.obj != null ? (String) msg.obj : activity.getString(R.string.estate_load_failed);
		activity.scrollView.setVisibility(View.GONE);
		activity.emptyText.setText(text);
		activity.emptyText.setVisibility(View.VISIBLE);
		activity.queryButton.setVisibility(View.VISIBLE);
	}
}
