package com.calvator.milevik.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.calvator.milevik.activity.NewDetailPageActivity;
import com.calvator.milevik.bean.Lease;

/**
 * A lease row of a list (a broker's leases, the collected leases, the leases along a bus line)
 * opens its house detail (type 2).
 */
public class LeaseItemClickListener implements AdapterView.OnItemClickListener {
	private final Fragment fragment;

	public LeaseItemClickListener(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		Long houseId = null;
		if (item instanceof Lease) {
			houseId = ((Lease) item).getId();
		} else if (item instanceof com.calvator.milevik.bean.collector.Lease) {
			houseId = ((com.calvator.milevik.bean.collector.Lease) item).getId();
		}
		if (houseId == null || fragment.getActivity() == null) {
			return;
		}
		Intent intent = new Intent(fragment.getActivity(), NewDetailPageActivity.class);
		intent.putExtra("postion", houseId);
		intent.putExtra("type", 2);
		fragment.startActivity(intent);
	}
}
