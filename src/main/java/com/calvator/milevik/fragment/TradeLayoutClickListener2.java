/*
 * Opens the deal-record list for the house detail being shown. It passes the building id and name
 * from the detail bean given at construction.
 */
package com.calvator.milevik.fragment;

import android.content.Intent;
import android.view.View;

import com.calvator.milevik.activity.ExChangeListActivity;
import com.calvator.milevik.bean.HouseDetailResultBean;

/**
 * 小区成交记录 opens the estate's deal records.
 */
public class TradeLayoutClickListener2 implements View.OnClickListener {
	private final HouseBuildInfoFragment fragment;
	private final HouseDetailResultBean detail;

	public TradeLayoutClickListener2(HouseBuildInfoFragment fragment, HouseDetailResultBean detail) {
		this.fragment = fragment;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		// Without a building id there is nothing to list, so the tap does nothing. The check also
		// keeps the longValue call below from running on null.
		if (detail.getBuildingID() == null) {
			return;
		}
		Intent intent = new Intent(fragment.getActivity(), ExChangeListActivity.class);
		intent.putExtra("buildId", detail.getBuildingID().longValue());
		intent.putExtra("buildName", detail.getBuildingName());
		fragment.startActivity(intent);
	}
}
