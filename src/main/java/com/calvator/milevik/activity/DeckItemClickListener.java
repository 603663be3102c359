/*
 * Returns the tapped decoration to the caller with RESULT_OK and closes the picker.
 */
package com.calvator.milevik.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A decoration picked: answers with its deckName and deckCode.
 */
public class DeckItemClickListener implements AdapterView.OnItemClickListener {
	private final DeckActivity activity;

	public DeckItemClickListener(DeckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// position indexes itemMaps directly, so itemMaps must match the adapter's rows one for
		// one, with no header rows.
		data.putExtra("deckName", activity.itemMaps.get(position).get("name"));
		data.putExtra("deckCode", activity.itemMaps.get(position).get("code"));
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
