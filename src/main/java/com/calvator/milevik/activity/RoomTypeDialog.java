/*
 * Shows three NumberPickers for room, hall and toilet counts. Confirming passes the three values
 * as strings to the registered listener and then dismisses. With no listener set, confirming just
 * closes the dialog.
 */
package com.calvator.milevik.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.calvator.milevik.R;
import com.calvator.milevik.utils.Utils;

/**
 * 户型: rooms (1-9), halls and toilets (0-9), each a wheel; 确定 hands the three counts on.
 */
public class RoomTypeDialog extends Dialog {

	/**
	 * Receives the counts as decimal strings, for example "3", "2", "1".
	 */
	public interface OnSelectListener {
		void onSelect(String room, String hall, String toilet);
	}

	private final NumberPicker roomPicker;
	private final NumberPicker hallPicker;
	private final NumberPicker toiletPicker;
	private OnSelectListener listener;

	public RoomTypeDialog(Context context) {
		super(context);
		setContentView(R.layout.dialog_room_type);
		setTitle(R.string.calc_room_title);
		// The pickers start at 2 rooms, 1 hall and 1 toilet until setRoomType changes them. Rooms
		// cannot go below 1, while halls and toilets may be 0.
		roomPicker = picker(R.id.room_picker, 1, 9, 2);
		hallPicker = picker(R.id.hall_picker, 0, 9, 1);
		toiletPicker = picker(R.id.toilet_picker, 0, 9, 1);
		findViewById(R.id.room_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onSelect(String.valueOf(roomPicker.getValue()), String.valueOf(hallPicker.getValue()),
							String.valueOf(toiletPicker.getValue()));
				}
				dismiss();
			}
		});
	}

	/**
	 * Looks the picker up in the layout set by setContentView, so it must be called after that
	 * line.
	 */
	private NumberPicker picker(int id, int min, int max, int value) {
		NumberPicker picker = (NumberPicker) findViewById(id);
		picker.setMinValue(min);
		picker.setMaxValue(max);
		picker.setValue(value);
		// With wrapping off, the wheel stops at min and max instead of cycling from 9 back to 0.
		picker.setWrapSelectorWheel(false);
		return picker;
	}

	/**
	 * The counts chosen before; null keeps the wheel's default.
	 */
	public void setRoomType(String room, String hall, String toilet) {
		// NumberPicker clamps an out-of-range value because wrapping is off, so a saved "12" rooms
		// shows as 9.
		if (!Utils.isNullOrEmpty(room)) {
			roomPicker.setValue(Utils.str2int(room));
		}
		if (!Utils.isNullOrEmpty(hall)) {
			hallPicker.setValue(Utils.str2int(hall));
		}
		if (!Utils.isNullOrEmpty(toilet)) {
			toiletPicker.setValue(Utils.str2int(toilet));
		}
	}

	public void setOnSelectListener(OnSelectListener listener) {
		this.listener = listener;
	}
}
