package com.calvator.milevik.fragment;

import android.os.Bundle;
import android.view.View;

import com.calvator.milevik.R;

/**
 * "租房" of the estate detail lists the estate's houses for rent over the detail; Back returns to
 * the detail.
 */
public class LeaseLayoutClickListener implements View.OnClickListener {
	private final ButtonFragment fragment;

	public LeaseLayoutClickListener(ButtonFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.getActivity() == null || fragment.buildingDetail.getId() == null) {
			return;
		}
		Bundle args = new Bundle();
		args.putLong("buildId", fragment.buildingDetail.getId());
		BuildLeaseFragment list = new BuildLeaseFragment();
		list.setArguments(args);
		fragment.getActivity().getSupportFragmentManager().beginTransaction()
				.add(R.id.house_container, list).addToBackStack(null).commitAllowingStateLoss();
	}
}
