/*
 * Shows selectable text rows from maps, marking the selected row with a colored label and an arrow
 * on its right. getView inflates a fixed row layout, keeps its TextView in a holder set as the
 * view's tag, and reuses it on recycled rows. The text is the map value under keys[0], and the
 * selected state comes from keys[2] through Utils.str2Bool. A single arrow drawable, loaded in the
 * constructor, is shared by every selected row.
 */
package com.calvator.milevik.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;
import java.util.Map;

public class ValueNavAdapter extends BaseAdapter {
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
	
	private Drawable arrowDrawable;

	/**
	 * keys must have at least three entries and ids at least one, since getView reads keys[0],
	 * keys[2] and ids[0].
	 */
	public ValueNavAdapter(Context context,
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
		// setCompoundDrawables draws a drawable at its current bounds. Setting the bounds once
		// here, to the drawable's minimum size, lets every selected row use the same instance
		// without further sizing.
		this.arrowDrawable = resources.getDrawable(2130837927);
		arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
		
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

		ValueNavViewHolder holder = null;

		if (null == convertView) {
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(this.layoutResId, null);
			holder = new ValueNavViewHolder(this);

			holder.text = (TextView) convertView
					.findViewById(this.ids[0]);
			
			convertView.setTag(holder);
		} else {
			holder = (ValueNavViewHolder) convertView.getTag();
		}

		// Each row map must hold non-null values under keys[0] and keys[2], because toString is
		// called on them directly.
		Boolean selected = Utils.str2Bool(this.values.get(position)
				.get(this.keys[2]).toString());
		
		String postSelected = "---------ssdsdsds-------------"+selected+position;
		
		if (selected) {
			holder.text.setText(this.values.get(position)
					.get(this.keys[0]).toString());
			holder.text.setTextColor(this.textColor);
			// add drawableRight
			holder.text.setCompoundDrawables(null, null, this.arrowDrawable, null);
		} else {
			// The unselected branch clears the arrow and resets the color, so a recycled row that
			// was selected before does not keep either.
			holder.text.setText(this.values.get(position)
					.get(this.keys[0]).toString());
			holder.text.setTextColor(Color.BLACK);
			holder.text.setCompoundDrawables(null, null, null, null);
		}

		return convertView;
	}

 
}
