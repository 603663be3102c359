package com.calvator.milevik.activity;

import android.content.Context;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.base.BaseFragment;
import com.calvator.milevik.callback.CityLoadListener;

/**
 * 31: the loan rates are cached. Closes the loading dialog; pages whose form was built before the
 * rates came are built again, so each takes its default rate from the cache.
 */
public class CalculatorLoadListener extends CityLoadListener {
	static final int RATES_LOADED = 31;

	private final CalculatorActivity activity;
	private final Context context;
	private boolean refreshed = false;

	public CalculatorLoadListener(CalculatorActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != RATES_LOADED) {
			return;
		}
		BaseActivity.showLoading(false, context, 0, null);
		if (refreshed || activity.isFinishing() || activity.viewPager.getAdapter() == null) {
			return;
		}
		refreshed = true;
		FragmentPagerAdapter pages = (FragmentPagerAdapter) activity.viewPager.getAdapter();
		FragmentManager manager = activity.getSupportFragmentManager();
		for (int i = 0; i < pages.getCount(); i++) {
			Fragment page = pages.getItem(i);
			if (page instanceof BaseFragment && page.isAdded() && ((BaseFragment) page).rootView != null) {
				((BaseFragment) page).rootView = null;
				manager.beginTransaction().detach(page).attach(page).commitAllowingStateLoss();
			}
		}
	}
}
