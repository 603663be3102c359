/*
 * Returns the tapped company's name, under the key CompanyTitle, to the screen that started the
 * list, then closes the list.
 */
package com.calvator.milevik.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A company picked: answers the agency fee calculator with its CompanyTitle.
 */
public class FeeItemClickListener implements AdapterView.OnItemClickListener {
	private final FeeListActivity activity;

	public FeeItemClickListener(FeeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// The position indexes itemMaps directly, so the rows must stay in the order of the
		// itemMaps that the adapter was built from.
		data.putExtra("CompanyTitle", activity.itemMaps.get(position).get("name"));
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
