package com.calvator.milevik.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.calvator.milevik.R;

/**
 * The house-type row offers 住宅 / 别墅 / 商铺 / 写字楼; the type shows in the row and goes into the
 * listing's description.
 */
public class SellTypeClickListener implements View.OnClickListener {
	private final SellActivity activity;

	public SellTypeClickListener(SellActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final TextView typeText = (TextView) v.findViewById(R.id.sell_type_text);
		final String[] types = activity.getResources().getStringArray(R.array.publish_house_types);
		new AlertDialog.Builder(activity).setTitle(R.string.publish_house_type)
				.setItems(types, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						typeText.setText(types[which]);
					}
				}).show();
	}
}
