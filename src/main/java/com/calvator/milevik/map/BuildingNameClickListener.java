package com.calvator.milevik.map;

import android.content.Intent;
import android.view.View;

import com.calvator.milevik.activity.BuildInfoActivity;
import com.calvator.milevik.activity.SearchActivity;
import com.calvator.milevik.utils.Utils;

/**
 * The estate box of the filter bar: with an estate chosen, its detail opens; otherwise the estate
 * search opens, whose pick comes back as request 5.
 */
public class BuildingNameClickListener implements View.OnClickListener {
	private final HouseMapActivity activity;

	public BuildingNameClickListener(HouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String building = activity.filterParams.get("buildingCode ");
		if (!Utils.isNullOrEmpty(building) && Utils.isInteger(building) && Utils.str2long(building) > 0) {
			Intent intent = new Intent(activity, BuildInfoActivity.class);
			intent.putExtra("id", Utils.str2long(building).longValue());
			activity.startActivity(intent);
			return;
		}
		activity.startActivityForResult(new Intent(activity, SearchActivity.class), 5);
	}
}
