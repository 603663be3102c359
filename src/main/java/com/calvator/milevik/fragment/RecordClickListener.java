/*
 * Opens the estate's transaction list, passing the estate's id and name, with the new screen
 * sliding in from the right.
 */
package com.calvator.milevik.fragment;

import android.content.Intent;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.activity.ExChangeListActivity;

/**
 * The estate's "成交记录" opens all its transactions.
 */
public class RecordClickListener implements View.OnClickListener {
	private final BuildLineFragment fragment;

	public RecordClickListener(BuildLineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Without an estate id there is nothing to list, so the tap does nothing. This also keeps
		// longValue below from unboxing null.
		if (fragment.buildingDetail.getId() == null) {
			return;
		}
		Intent intent = new Intent(fragment.getActivity(), ExChangeListActivity.class);
		intent.putExtra("buildId", fragment.buildingDetail.getId().longValue());
		intent.putExtra("buildName", fragment.buildingDetail.getBuildingName());
		fragment.startActivity(intent);
		fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, 0);
	}
}
