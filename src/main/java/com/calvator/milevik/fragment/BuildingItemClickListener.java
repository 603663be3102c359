/*
 * Opens BuildInfoActivity for a tapped collected building, passing its id as "id". Non-building
 * rows and buildings without an id are ignored.
 */
package com.calvator.milevik.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvator.milevik.activity.BuildInfoActivity;
import com.calvator.milevik.bean.collector.Building;

/**
 * A collected estate opens the estate detail.
 */
public class BuildingItemClickListener implements AdapterView.OnItemClickListener {
	private final CollectorBuildFragment fragment;

	public BuildingItemClickListener(CollectorBuildFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// The type check comes first, because the list can hold items that are not buildings.
		if (item instanceof Building && ((Building) item).getId() != null) {
			Intent intent = new Intent(fragment.getActivity(), BuildInfoActivity.class);
			// The id is passed as returned by getId; the receiver must read the matching extra
			// type.
			intent.putExtra("id", ((Building) item).getId());
			fragment.startActivity(intent);
		}
	}
}
