/*
 * Shows selectable text rows from maps and marks the selection by row background instead of text
 * color. getView inflates a fixed row layout, keeps its TextView in a holder held in the view's
 * tag, and reuses the holder for recycled rows. The text comes from keys[0], and the selection
 * from keys[2] through Utils.str2Bool. The text color is never set here, so it comes from the row
 * layout.
 */
package com.calvator.milevik.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;
import java.util.Map;

public class ValueGrayAdapter extends BaseAdapter {
	// 上下文
	private Context context;

	// 值列表
	private ArrayList<? extends Map<String, ?>> values;

	// 资源ID
	private int layoutResId;

	// 值对应的键
	private String[] keys;

	// 控件的ID
	private int[] ids;

	private LayoutInflater inflater;
	
	private Resources resources;
 

	/**
	 * Only keys[0], keys[2] and ids[0] are used, so keys must have at least three entries and ids
	 * at least one.
	 */
	public ValueGrayAdapter(Context context,
			ArrayList<? extends Map<String, ?>> values, String[] keys,
			int[] ids) {
		this.context = context;
		this.values = values;
		this.layoutResId = 2130903194;
		this.keys = keys;
		this.ids = ids;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.resources = context.getResources(); 
	}

	@Override
	public int getCount() {
		return this.values.size();
	}

	@Override
	public Object getItem(int position) {
		return position >= this.getCount() ? null : values.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ValueGrayViewHolder holder = null;

		if (null == convertView) {
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(this.layoutResId, null);
			holder = new ValueGrayViewHolder(this);

			holder.text = (TextView) convertView
					.findViewById(this.ids[0]);
			
			convertView.setTag(holder);
		} else {
			holder = (ValueGrayViewHolder) convertView.getTag();
		}

		// The values under keys[0] and keys[2] must be non-null, because each is turned into a
		// string without a check.
		Boolean selected = Utils.str2Bool(this.values.get(position)
				.get(this.keys[2]).toString());
		
		String postSelected = "---------ssdsdsds-------------"+selected+position;
		
		// Each branch sets a background color read from resources, so a reused row always gets the
		// color for its own state and never the one from its previous position.
		if (selected) {
			holder.text.setText(this.values.get(position)
					.get(this.keys[0]).toString());
			convertView.setBackgroundColor(this.resources.getColor(2131427369));
		} else {
			holder.text.setText(this.values.get(position)
					.get(this.keys[0]).toString());
			convertView.setBackgroundColor(this.resources.getColor(2131427328));
		}

		return convertView;
	}

 
}
