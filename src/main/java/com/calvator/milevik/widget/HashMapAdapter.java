/*
 * Shows a map as rows, each inflated from layoutId with the key in titleId and the value's text in
 * txtId. The entries are copied into a list when the adapter is built. Entries added to or removed
 * from the map later are not shown, and row order follows the map's own iteration order.
 */
package com.calvator.milevik.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvator.milevik.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 属性表格的适配器：每格一项，键（如“户型：”）放在 titleId，值放在 txtId。
 */
public class HashMapAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Map.Entry<String, Object>> items;
	private int layoutId;
	private int titleId;
	private int txtId;

	public HashMapAdapter(BaseActivity context, Map<String, Object> data, int layoutId, int titleId, int txtId) {
		this.inflater = LayoutInflater.from(context);
		this.items = new ArrayList<Map.Entry<String, Object>>(data.entrySet());
		this.layoutId = layoutId;
		this.titleId = titleId;
		this.txtId = txtId;
	}

	public int getCount() {
		return items.size();
	}

	public Map.Entry<String, Object> getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows carry no holder, so both findViewById calls run on every bind.
		View view = convertView != null ? convertView : inflater.inflate(layoutId, parent, false);
		// A null value is shown as empty text rather than "null".
		Map.Entry<String, Object> item = getItem(position);
		((TextView) view.findViewById(titleId)).setText(item.getKey());
		((TextView) view.findViewById(txtId)).setText(item.getValue() == null ? "" : item.getValue().toString());
		return view;
	}
}
