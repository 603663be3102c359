/*
 * Handles a tap on a bus search result. It moves the line to the front of the saved pick history
 * in cache slot 2, trims that history, and returns the line's id and name to the caller.
 */
package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvator.milevik.bean.Bus;
import com.calvator.milevik.bean.CustomInfo;

import java.util.ArrayList;

/**
 * A line picked from the results: kept first among the lines picked before (at most 10), and
 * handed back with its BusId and BusName (result code 0).
 */
public class BusItemClickListener implements AdapterView.OnItemClickListener {
	static final int HISTORY_SIZE = 10;

	private final BusSearchActivity activity;

	public BusItemClickListener(BusSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (!(item instanceof Bus) || ((Bus) item).getId() == null) {
			return;
		}
		Bus bus = (Bus) item;
		ArrayList<CustomInfo> history = activity.dataCache.getCustomInfos(2);
		// Walking backwards lets remove(i) run without skipping entries; every earlier entry with
		// the same name is dropped, so a line appears only once.
		for (int i = history.size() - 1; i >= 0; i--) {
			if (bus.getName().equals(history.get(i).getName())) {
				history.remove(i);
			}
		}
		CustomInfo picked = new CustomInfo();
		// The long id is narrowed to the int code field of the history entry.
		picked.setCode(bus.getId().intValue());
		picked.setName(bus.getName());
		history.add(0, picked);
		// Example: ten saved lines plus the new one make eleven; the oldest, last entry is removed
		// to keep ten.
		while (history.size() > HISTORY_SIZE) {
			history.remove(history.size() - 1);
		}
		activity.dataCache.saveCustomInfos(history, 2);

		Intent data = new Intent();
		data.putExtra("BusId", bus.getId().longValue());
		data.putExtra("BusName", bus.getName());
		activity.setResult(0, data);
		activity.finish();
	}
}
