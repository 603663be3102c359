package com.calvator.milevik.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.bean.Region;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.utils.LoadingDataUtils;
import com.calvator.milevik.utils.ToastUtils;

import java.util.ArrayList;

/**
 * The region row of the buy requirement offers the city's regions; the one picked comes back to
 * the form as its result 0 (regionName, regionCode, no board). While the regions are not cached
 * yet they are loaded and the user is asked to try again.
 */
public class RegionClickListener implements View.OnClickListener {
	private final TradereqActivity activity;

	public RegionClickListener(TradereqActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final ArrayList<Region> regions = new DataCache(activity, activity.app.getCity()).getRegions();
		if (regions.isEmpty()) {
			ToastUtils.showToast(activity, R.string.publish_regions_loading);
			// The loads report to the app's listener; this screen only waits for the cache.
			activity.app.setUserInfo(new CityLoadListener());
			LoadingDataUtils.loadRegions(activity, activity.token, activity.app);
			return;
		}
		String[] names = new String[regions.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = regions.get(i).getName();
		}
		new AlertDialog.Builder(activity).setTitle(R.string.publish_pick_region)
				.setItems(names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent data = new Intent();
						data.putExtra("regionName", regions.get(which).getName());
						data.putExtra("regionCode", regions.get(which).getCode());
						activity.onActivityResult(0, 0, data);
					}
				}).show();
	}
}
