/*
 * Feeds route step texts to a list view, one row per string, numbered from 1.
 */
package com.calvator.milevik.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvator.milevik.R;

import java.util.ArrayList;

/**
 * One numbered row per step of a route.
 */
public class RouteStepAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final ArrayList<String> steps;

	public RouteStepAdapter(Context context, ArrayList<String> steps) {
		this.inflater = LayoutInflater.from(context);
		// A null list is replaced by an empty one, so the adapter then reports zero rows instead
		// of failing.
		this.steps = steps != null ? steps : new ArrayList<String>();
	}

	@Override
	public int getCount() {
		return steps.size();
	}

	@Override
	public Object getItem(int position) {
		return steps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused, and both of its text views are overwritten. Position 0, for
		// example, shows "1" with the first step, so no text from an earlier position remains.
		View row = convertView != null ? convertView : inflater.inflate(R.layout.route_step_item, parent, false);
		((TextView) row.findViewById(R.id.route_step_index)).setText(String.valueOf(position + 1));
		((TextView) row.findViewById(R.id.route_step_text)).setText(steps.get(position));
		return row;
	}
}
