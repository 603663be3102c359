package com.calvator.milevik.fragment;

import android.content.Intent;
import android.view.View;

import com.calvator.milevik.activity.RoomCountActivity;
import com.calvator.milevik.utils.Utils;

/**
 * The room filter of the rentals list: the room picker opens (with "不限"), its pick comes back as
 * request 1.
 */
public class RoomFilterClickListener implements View.OnClickListener {
	private final BusHouseListFragment fragment;

	public RoomFilterClickListener(BusHouseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), RoomCountActivity.class);
		intent.putExtra("bus", "bus");
		String node = fragment.params.get("roomNode");
		if (Utils.isInteger(node)) {
			intent.putExtra("roomNode", Utils.str2int(node).intValue());
		}
		fragment.startActivityForResult(intent, 1);
	}
}
