/*
 * Shows two number wheels, one for the building's total floors and one for the floor, and ties the
 * floor wheel's maximum to the total. The listener gets both values as strings when OK is pressed.
 * setFloor can preset them, and it sets the total before the floor because the total widens the
 * floor wheel's range.
 */
package com.calvator.milevik.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.calvator.milevik.R;
import com.calvator.milevik.utils.Utils;

/**
 * 楼层: the floor and the building's floors (1-99), each a wheel; the floor goes no higher than
 * the building. 确定 hands both on.
 */
public class FloorDialog extends Dialog {

	public interface OnSelectListener {
		void onSelect(String floor, String totalFloor);
	}

	private static final int MAX_FLOORS = 99;

	private final NumberPicker floorPicker;
	private final NumberPicker totalPicker;
	private OnSelectListener listener;

	public FloorDialog(Context context) {
		super(context);
		setContentView(R.layout.dialog_floor);
		setTitle(R.string.calc_floor_title);
		totalPicker = (NumberPicker) findViewById(R.id.total_floor_picker);
		totalPicker.setMinValue(1);
		totalPicker.setMaxValue(MAX_FLOORS);
		// Defaults to a 6-floor building, with the floor at 1.
		totalPicker.setValue(6);
		totalPicker.setWrapSelectorWheel(false);
		floorPicker = (NumberPicker) findViewById(R.id.floor_picker);
		floorPicker.setMinValue(1);
		// The floor wheel's range is read after the total is set, so it runs from 1 to 6 at first.
		floorPicker.setMaxValue(totalPicker.getValue());
		floorPicker.setValue(1);
		floorPicker.setWrapSelectorWheel(false);
		totalPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// Lowering the total below the current floor makes NumberPicker pull the floor
				// down to the new maximum. For example, floor 9 with the total changed to 6 shows
				// floor 6.
				floorPicker.setMaxValue(newVal);
			}
		});
		findViewById(R.id.floor_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a listener, OK only closes the dialog.
				if (listener != null) {
					listener.onSelect(String.valueOf(floorPicker.getValue()), String.valueOf(totalPicker.getValue()));
				}
				dismiss();
			}
		});
	}

	/**
	 * The floors chosen before; null keeps the wheels' defaults.
	 */
	public void setFloor(String floor, String totalFloor) {
		if (!Utils.isNullOrEmpty(totalFloor)) {
			// The total is applied first so that its new maximum already covers the floor set
			// below. For example, "18" then "12" gives total 18 and floor 12; if the floor were
			// set alone, it would be clamped to the old maximum of 6.
			totalPicker.setValue(Utils.str2int(totalFloor));
			floorPicker.setMaxValue(totalPicker.getValue());
		}
		if (!Utils.isNullOrEmpty(floor)) {
			floorPicker.setValue(Utils.str2int(floor));
		}
	}

	public void setOnSelectListener(OnSelectListener listener) {
		this.listener = listener;
	}
}
