/*
 * Shows a string array as a grid, one cell per entry, with each entry trimmed before display and
 * recycled cell views reused instead of inflated again.
 */
package com.calvator.milevik.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvator.milevik.R;

/**
 * 房屋配套设施的网格，每格一项。
 */
public class FixingAdapter extends BaseAdapter {

	private Activity context;
	private String[] items;

	public FixingAdapter(Activity context, String[] items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		// A null array gives an empty grid instead of an exception.
		return items == null ? 0 : items.length;
	}

	public String getItem(int position) {
		return items[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// attachToRoot is false because the grid adds the cell itself; recycled views skip
			// inflation.
			convertView = LayoutInflater.from(context).inflate(R.layout.fixing_item, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(R.id.fixing_item_text);
		// Trimming drops outer spaces, e.g. " Wi-Fi " shows as "Wi-Fi".
		text.setText(getItem(position).trim());
		return convertView;
	}
}
