package com.calvator.milevik.activity;

import com.calvator.milevik.bean.BorrowRate;
import com.calvator.milevik.bean.CustomInfo;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.utils.LoadingDataUtils;

import java.util.ArrayList;

/**
 * Rebuilds the rate options, one per borrow rate period (its title), from the borrow rates. They
 * follow the rate version.
 */
public class RateOptionsTask extends LoadingTask {

	public RateOptionsTask(LoadingActivity activity) {
		super(activity);
	}

	@Override
	protected String load() {
		String code = LoadingDataUtils.loadRates(activity, activity.token, activity.app);
		DataCache dataCache = new DataCache(activity, activity.app.getCity());
		ArrayList<CustomInfo> options = new ArrayList<CustomInfo>();
		ArrayList<BorrowRate> rates = dataCache.getBorrowRates();
		for (int i = 0; i < rates.size(); i++) {
			CustomInfo option = new CustomInfo();
			option.setCode(i);
			option.setName(rates.get(i).getTitle());
			options.add(option);
		}
		if (options.size() > 0) {
			dataCache.saveRateOptions(options);
		}
		return code;
	}
}
