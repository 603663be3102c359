/*
 * Lists bus names and highlights the current keyword in each one. Every occurrence of the keyword
 * is wrapped in an orange font tag, and the result is rendered through Html.fromHtml. After
 * setKeyword, only rows drawn from then on use the new keyword.
 */
package com.calvator.milevik.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.bean.Bus;

import java.util.ArrayList;

public class BusSearchAdapter extends BaseAdapter {

	Context context;
	/**
	 * The constructor replaces this with the caller's list, which may be null; getCount then
	 * reports zero.
	 */
	ArrayList<Bus> buses = new ArrayList<Bus>();
	LayoutInflater inflater;
	ListView listView;
	String keyword;

	public BusSearchAdapter(Context context, ArrayList<Bus> buses, ListView listView, String keyword) {
		super();
		this.context = context;
		this.listView = listView;
		this.buses = buses;
		this.inflater = LayoutInflater.from(context);
		this.keyword = keyword;
	}

	public final void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public int getCount() {
		return (buses != null) ? buses.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position < getCount() ? buses.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BusHolder holder;
		View v = convertView;
		if (v == null) {
			v = inflater.inflate(R.layout.busname_item, null);
			holder = new BusHolder(this);
			// Only the name text view is looked up, once per inflated row, and kept in the holder.
			holder.name = (TextView) v.findViewById(R.id.bus_name);
			v.setTag(holder);
		} else {
			holder = (BusHolder) v.getTag();
		}

		//高亮名称中的关键字
		String searchRuslts = "";
		// String.replace wraps every occurrence, so keyword "10" in "110路" highlights the trailing
		// "10".
		if (buses.get(position).getName().indexOf(keyword) != -1) {
			searchRuslts = buses.get(position).getName().replace(keyword, "<font color='#FF6600'>" + keyword + "</font>");
			String logText = "--------------searchRuslts-----------------" + searchRuslts;
		} else {
			// Names without the keyword still go through Html.fromHtml unchanged.
			searchRuslts = buses.get(position).getName();
		}
		holder.name.setText(Html.fromHtml(searchRuslts));
		return v;
	}
}
