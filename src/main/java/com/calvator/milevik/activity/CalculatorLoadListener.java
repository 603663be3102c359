package com.calvator.milevik.activity;

import android.content.Context;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.base.BaseFragment;
import com.calvator.milevik.callback.CityLoadListener;

/**
 * 31: the loan rates are cached. Closes the loading dialog; a page whose form was built before the
 * rates came (its rate still blank) is built again, so it takes its default rate from the cache.
 */
public class CalculatorLoadListener extends CityLoadListener {
	static final int RATES_LOADED = 31;

	/** The rate shown on each page, in the pager's order: business, provident fund, combined. */
	private static final int[] RATE_TEXTS = { R.id.biz_rate_text, R.id.fragment_provident_tv_rate, R.id.bizRateText };

	private final CalculatorActivity activity;
	private final Context context;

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
		if (activity.isFinishing() || activity.viewPager.getAdapter() == null) {
			return;
		}
		FragmentPagerAdapter pages = (FragmentPagerAdapter) activity.viewPager.getAdapter();
		FragmentManager manager = activity.getSupportFragmentManager();
		for (int i = 0; i < pages.getCount() && i < RATE_TEXTS.length; i++) {
			Fragment page = pages.getItem(i);
			if (!(page instanceof BaseFragment) || !page.isAdded() || ((BaseFragment) page).rootView == null) {
				continue;
			}
			View rate = ((BaseFragment) page).rootView.findViewById(RATE_TEXTS[i]);
			if (rate instanceof TextView && ((TextView) rate).getText().length() == 0) {
				((BaseFragment) page).rootView = null;
				manager.beginTransaction().detach(page).attach(page).commitAllowingStateLoss();
			}
		}
	}
}
