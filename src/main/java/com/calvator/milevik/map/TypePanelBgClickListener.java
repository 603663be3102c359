/*
 * Hides HouseMapActivity's room-type panel when its shaded backdrop is tapped. The label and arrow
 * go back to black and the gray down arrow only while the label still reads 户型, so a label showing
 * a chosen type keeps its look.
 */
package com.calvator.milevik.map;

import android.graphics.Color;
import android.view.View;

import com.calvator.milevik.R;

/**
 * The shaded area below the room-type panel: closes the panel.
 */
public class TypePanelBgClickListener implements View.OnClickListener {
	private final HouseMapActivity activity;

	public TypePanelBgClickListener(HouseMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.typePanel.setVisibility(View.GONE);
		if (activity.typeText.getText().toString().equals("户型")) {
			activity.typeText.setTextColor(Color.BLACK);
			activity.typeArrow.setImageResource(R.drawable.arrow_down_gray);
		}
	}
}
