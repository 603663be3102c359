package com.calvator.milevik.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.bean.Board;
import com.calvator.milevik.bean.Region;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.utils.LoadingDataUtils;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;

/**
 * The board row of the rent requirement offers the boards of the region picked ("不限" keeps the
 * whole region); without a region it asks for the region first. The choice comes back to the form
 * as its result 0 (regionName, regionCode, boardName, boardCode).
 */
public class LeasereqBoardClickListener implements View.OnClickListener {
	private final LeasereqActivity activity;

	public LeasereqBoardClickListener(LeasereqActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final DataCache cache = new DataCache(activity, activity.app.getCity());
		final ArrayList<Region> regions = cache.getRegions();
		if (regions.isEmpty()) {
			ToastUtils.showToast(activity, R.string.publish_regions_loading);
			// The loads report to the app's listener; this screen only waits for the cache.
			activity.app.setUserInfo(new CityLoadListener());
			LoadingDataUtils.loadRegions(activity, activity.token, activity.app);
			return;
		}
		if (!Utils.isNullOrEmpty(activity.regionCode)) {
			pickBoard(activity.regionName, activity.regionCode, cache.getBoards(activity.regionCode));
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
						Region region = regions.get(which);
						pickBoard(region.getName(), region.getCode(), cache.getBoards(region.getCode()));
					}
				}).show();
	}

	private void pickBoard(final String regionName, final String regionCode, final ArrayList<Board> boards) {
		String[] names = new String[boards.size() + 1];
		names[0] = activity.getString(R.string.publish_whole_region);
		for (int i = 0; i < boards.size(); i++) {
			names[i + 1] = boards.get(i).getName();
		}
		new AlertDialog.Builder(activity).setTitle(regionName)
				.setItems(names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent data = new Intent();
						data.putExtra("regionName", regionName);
						data.putExtra("regionCode", regionCode);
						if (which > 0) {
							data.putExtra("boardName", boards.get(which - 1).getName());
							data.putExtra("boardCode", boards.get(which - 1).getId().longValue());
						}
						activity.onActivityResult(0, 0, data);
					}
				}).show();
	}
}
