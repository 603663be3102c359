/*
 * Opens BuildInfoActivity for the building in the house detail held by the listener. It does
 * nothing when the building id is null.
 */
package com.calvator.milevik.fragment;

import android.content.Intent;
import android.view.View;

import com.calvator.milevik.activity.BuildInfoActivity;
import com.calvator.milevik.bean.HouseDetailResultBean;

/**
 * The estate's name opens the estate detail.
 */
public class BuildNameClickListener implements View.OnClickListener {
	private final HouseBuildInfoFragment fragment;
	private final HouseDetailResultBean detail;

	public BuildNameClickListener(HouseBuildInfoFragment fragment, HouseDetailResultBean detail) {
		this.fragment = fragment;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		// Guards the unboxing below, which would throw on a null id.
		if (detail.getBuildingID() == null) {
			return;
		}
		Intent intent = new Intent(fragment.getActivity(), BuildInfoActivity.class);
		// Passed as a primitive long, so the receiver reads it as a long extra.
		intent.putExtra("id", detail.getBuildingID().longValue());
		fragment.startActivity(intent);
	}
}
