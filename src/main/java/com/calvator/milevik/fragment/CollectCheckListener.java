/*
 * Handles each change of the detail screen's collect box according to login. With a non-empty
 * custId the change goes through HouseInfoFragment's server calls, and their handlers later
 * confirm it or undo the box. Without a custId, collectDao is changed and a toast is shown at
 * once. Checking the box first builds the collector row with prepareCollector.
 */
package com.calvator.milevik.fragment;

import android.widget.CompoundButton;

import com.calvator.milevik.R;
import com.calvator.milevik.bean.collector.HouseCollectorModel;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

/**
 * The collect box: checked collects the house, unchecked removes it. A logged-in user's
 * collection is kept by the server; without a login it is kept on this device only.
 */
public class CollectCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final HouseInfoFragment fragment;

	public CollectCheckListener(HouseInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		boolean loggedIn = !Utils.isNullOrEmpty(fragment.custId);
		if (isChecked) {
			// This flag is cleared before prepareCollector, so a failure left from an earlier
			// check cannot undo this one.
			fragment.conversionFailed = false;
			HouseInfoFragment.prepareCollector(fragment);
			if (fragment.conversionFailed) {
				// revert clears the box with its listener detached, so this listener does not run
				// again for the undo.
				CollectHandler.revert(fragment, false);
				ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.detail_collect_failed));
			} else if (loggedIn) {
				HouseInfoFragment.addCollector(fragment);
			} else {
				HouseCollectorModel house = CollectHandler.collected(fragment, null);
				fragment.collectDao.insertCollector(house, fragment.type);
				ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.detail_collect_ok));
			}
		} else if (loggedIn) {
			HouseInfoFragment.removeCollector(fragment);
		} else {
			fragment.collectDao.deleteCollector(CollectHandler.shownId(fragment));
			ToastUtils.showToast(fragment.getActivity(), fragment.getString(R.string.detail_uncollect_ok));
		}
	}
}
