/*
 * Lets the user pick a region and then one of its boards in two dialogs, using the regions and
 * boards cached for the current city. The choice is fed straight into the screen's
 * onActivityResult with RESULT_OK and request code 0, so the screen's usual result handling
 * reloads the prices.
 */
package com.calvator.milevik.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.bean.Board;
import com.calvator.milevik.bean.Region;
import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.utils.LoadingDataUtils;
import com.calvator.milevik.utils.ToastUtils;

import java.util.ArrayList;

/**
 * The region row picks a region, then one of its boards ("不限" keeps the whole region); the
 * choice comes back to the screen as its result extras (regionName, regionCode, boardName,
 * boardCode), which reload the prices.
 */
public class CheckHouseRegionClickListener implements View.OnClickListener {
	private final CheckHouseActivity activity;

	public CheckHouseRegionClickListener(CheckHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final DataCache cache = new DataCache(activity, activity.app.getCity());
		final ArrayList<Region> regions = cache.getRegions();
		// With no cached regions, it sets a fresh CityLoadListener on the app, starts loading the
		// regions and tells the user they are loading; no dialog opens, so the user has to tap
		// again.
		if (regions.isEmpty()) {
			ToastUtils.showToast(activity, R.string.estate_regions_loading);
			activity.app.setUserInfo(new CityLoadListener());
			LoadingDataUtils.loadRegions(activity, activity.queryBean.getToken(), activity.app);
			return;
		}
		String[] names = new String[regions.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = regions.get(i).getName();
		}
		new AlertDialog.Builder(activity).setTitle(R.string.estate_pick_region)
				.setItems(names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the tapped name's position, the same as the region's position
						// in regions, since the names were built in list order.
						pickBoard(regions.get(which), cache.getBoards(regions.get(which).getCode()));
					}
				}).show();
	}

	private void pickBoard(final Region region, final ArrayList<Board> boards) {
		// One extra slot at the front holds the whole-region entry, so board i sits at name i + 1.
		String[] names = new String[boards.size() + 1];
		names[0] = activity.getString(R.string.estate_whole_region);
		for (int i = 0; i < boards.size(); i++) {
			names[i + 1] = boards.get(i).getName();
		}
		new AlertDialog.Builder(activity).setTitle(region.getName())
				.setItems(names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent data = new Intent();
						data.putExtra("regionName", region.getName());
						data.putExtra("regionCode", region.getCode());
						// which 0 is the whole-region entry, so only the region extras are set.
						// Example: tapping names[2] returns boards.get(1).
						if (which > 0) {
							data.putExtra("boardName", boards.get(which - 1).getName());
							data.putExtra("boardCode", boards.get(which - 1).getId().longValue());
						}
						activity.onActivityResult(0, CheckHouseActivity.RESULT_OK, data);
					}
				}).show();
	}
}
