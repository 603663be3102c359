package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A loan term picked: answers the calculator with its yearName (result code 2, the term).
 */
public class YearsItemClickListener implements AdapterView.OnItemClickListener {
	private final YearsActivity activity;

	public YearsItemClickListener(YearsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		data.putExtra("yearName", activity.items.get(position).get("name"));
		activity.setResult(2, data);
		activity.finish();
	}
}
