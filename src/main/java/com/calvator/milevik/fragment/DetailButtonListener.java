/*
 * Builds the estate list's search from a copy of the chart fragment's "values" argument. It adds
 * the saved token and the application's current city, then starts BuildListActivity with that
 * search, sliding in from the right.
 */
package com.calvator.milevik.fragment;

import android.content.Intent;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.activity.BuildListActivity;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.base.SearchParams;

import java.util.HashMap;

/**
 * "详情" under the price charts lists the estates, with their prices, of the region or board
 * shown.
 */
public class DetailButtonListener implements View.OnClickListener {
	private final CheckLineTableFragment fragment;

	public DetailButtonListener(CheckLineTableFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		SearchParams shown = (SearchParams) fragment.getArguments().get("values");
		SearchParams values = new SearchParams();
		// The values go into a new map, so adding the token and city leaves the fragment's
		// arguments unchanged. A missing argument gives an empty map.
		values.setValues(new HashMap<String, String>(shown != null ? shown.getValues() : new HashMap<String, String>()));
		// The token is read from the "PatrolerInfo" preferences and is null when none was saved.
		values.getValues().put("token", fragment.getActivity().getSharedPreferences("PatrolerInfo", 0)
				.getString("Token", null));
		values.getValues().put("city", ((BaseApplication) fragment.getActivity()
				.getApplication()).getCity());
		Intent intent = new Intent(fragment.getActivity(), BuildListActivity.class);
		intent.putExtra("values", values);
		fragment.startActivity(intent);
		fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, 0);
	}
}
