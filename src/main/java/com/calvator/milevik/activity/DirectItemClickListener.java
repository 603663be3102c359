/*
 * Returns the tapped direction to the caller with RESULT_OK and closes the picker.
 */
package com.calvator.milevik.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A direction picked: answers with its directName and directCode.
 */
public class DirectItemClickListener implements AdapterView.OnItemClickListener {
	private final DirectActivity activity;

	public DirectItemClickListener(DirectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// position indexes itemMaps directly, so itemMaps must match the adapter's rows one for
		// one.
		data.putExtra("directName", activity.itemMaps.get(position).get("name"));
		data.putExtra("directCode", activity.itemMaps.get(position).get("code"));
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
