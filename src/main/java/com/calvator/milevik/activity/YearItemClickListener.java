/*
 * Returns the tapped building year to the caller: the row's "name" from activity.items goes back
 * as YearName with RESULT_OK and the picker closes. The position indexes items directly, so the
 * list must show items in the same order.
 */
package com.calvator.milevik.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A building year picked: answers the valuation with its YearName.
 */
public class YearItemClickListener implements AdapterView.OnItemClickListener {
	private final YearActivity activity;

	public YearItemClickListener(YearActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		data.putExtra("YearName", activity.items.get(position).get("name"));
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
