package com.calvator.milevik.activity;

import com.calvator.milevik.R;

/**
 * Keeps the counts picked in the room dialog and shows them, e.g. "3室2厅1卫".
 */
public class RoomTypeSelectListener implements RoomTypeDialog.OnSelectListener {
	private final GuJiaActivity activity;

	public RoomTypeSelectListener(GuJiaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(String room, String hall, String toilet) {
		activity.roomCount = room;
		activity.hallCount = hall;
		activity.toiletCount = toilet;
		activity.roomText.setText(activity.getString(R.string.calc_room_text, room, hall, toilet));
	}
}
