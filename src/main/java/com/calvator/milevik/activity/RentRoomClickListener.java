package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;

import com.calvator.milevik.R;

/**
 * The room row opens the room-count picker at the room picked before; the pick comes back with
 * result code 1 (roomNode, roomName).
 */
public class RentRoomClickListener implements View.OnClickListener {
	private final RentOutActivity activity;

	public RentRoomClickListener(RentOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RoomCountActivity.class);
		if (activity.roomNode != null) {
			intent.putExtra("roomNode", activity.roomNode.intValue());
		}
		activity.startActivityForResult(intent, 1);
		activity.overridePendingTransition(R.anim.slide_in_right, 0);
	}
}
