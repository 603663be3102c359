/*
 * Shows a list of selectable text rows, each built from a map. getView inflates a fixed row
 * layout, keeps its TextView in a holder stored as the view's tag, and reuses the holder for
 * recycled rows. The text is the value under keys[0]. The selected state is the value under
 * keys[2] as parsed by Utils.str2Bool: a selected row uses the textColor list, any other row black
 * text. No background is set, so rows keep the layout's own background.
 */
package com.calvator.milevik.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;
import java.util.Map;

public class ValueAdapter extends BaseAdapter {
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
	
	private ColorStateList textColor;

	/**
	 * getView reads only keys[0], keys[2] and ids[0], so keys needs at least three entries and ids
	 * at least one.
	 */
	public ValueAdapter(Context context,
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
		this.textColor = resources.getColorStateList(2131427364);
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

		ValueViewHolder holder = null;

		if (null == convertView) {
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(this.layoutResId, null);
			holder = new ValueViewHolder(this);

			holder.text = (TextView) convertView
					.findViewById(this.ids[0]);
			
			convertView.setTag(holder);
		} else {
			holder = (ValueViewHolder) convertView.getTag();
		}

		// Each row map needs non-null values under keys[0] and keys[2], because toString is called
		// on both without a check.
		Boolean selected = Utils.str2Bool(this.values.get(position)
				.get(this.keys[2]).toString());
		
		String postSelected = "---------ssdsdsds-------------"+selected+position;
		
		// The color is set in both branches so a recycled row never keeps the color of the row it
		// last showed.
		if (selected) {
			holder.text.setText(this.values.get(position)
					.get(this.keys[0]).toString());
			holder.text.setTextColor(this.textColor);
		} else {
			holder.text.setText(this.values.get(position)
					.get(this.keys[0]).toString());
			holder.text.setTextColor(Color.BLACK);
		}

		return convertView;
	}

 
}
