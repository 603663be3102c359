/*
 * Fills an autocomplete list with building names from a query result and highlights the search
 * keyword in each one. getView inflates a fixed row layout, stores the text view and its container
 * in a holder kept in the view's tag, and reuses the holder when a row is recycled. addBuilding
 * and setKeyword change the data and the keyword that later getView calls read. A null list counts
 * as empty.
 */
package com.calvator.milevik.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.bean.BuildingQueryResultBean.Building;

import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter {

	Context context;
	ArrayList<Building> buildings = new ArrayList<Building>();
	LayoutInflater inflater;
	ListView listView;
	String keyword;

	public SearchAdapter(Context context, ArrayList<Building> buildings,
			ListView listView, String k) {
		this.context = context;
		this.listView = listView;
		this.buildings = buildings;
		inflater = LayoutInflater.from(context);
		this.keyword = k;
	}

	/**
	 * This appends to the caller's list without notifying the adapter. Call notifyDataSetChanged
	 * afterwards so the new row appears.
	 */
	public final void addBuilding(Building building) {
		this.buildings.add(building);
	}

	public final void setKeyword(String kd) {
		this.keyword = kd;
	}

	@Override
	public int getCount() {
		return this.buildings != null ? this.buildings.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position >= this.getCount() ? null : buildings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BuildingViewHolder2 holder = null;

		if (null == convertView) {
			convertView = inflater.inflate(2130903219, null);
			holder = new BuildingViewHolder2(this);

			holder.text = (TextView) convertView
					.findViewById(R.id.autocomplete_item);
			holder.container = (LinearLayout) convertView
					.findViewById(R.id.layout);

			convertView.setTag(holder);
		} else {
			holder = (BuildingViewHolder2) convertView.getTag();
		}

		String position_v = "--------------position1-----------------" + position;

		String result ;
		// highlight the keyword inside the name
		if (this.buildings.get(position).getName().indexOf(this.keyword) != -1) {
			result = this.buildings.get(position).getName()
					.replace(this.keyword, "<font color='#FF6600'>" + this.keyword+"</font>");
			String searchRuslts = "--------------searchRuslts-----------------" + result;
		} else {
			result = this.buildings.get(position).getName();
		}
		holder.text.setText(Html.fromHtml(result));
		String position_4 = "--------------position4-----------------" + position;
		return convertView;
	}

}
