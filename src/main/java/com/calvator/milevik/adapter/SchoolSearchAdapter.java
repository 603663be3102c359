/*
 * Fills an autocomplete list with school names and marks the typed keyword in each name. getView
 * inflates a fixed row, keeps the name TextView in a holder stored as the view's tag, and builds
 * the row text as HTML for Html.fromHtml. setKeyword changes the keyword used by later getView
 * calls.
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
import com.calvator.milevik.bean.School;

import java.util.ArrayList;

public class SchoolSearchAdapter extends BaseAdapter {

	Context context;
	ArrayList<School> schools = new ArrayList<School>();
	LayoutInflater inflater;
	ListView listView;
	String keyword;

	public SchoolSearchAdapter(Context context, ArrayList<School> schools,
			ListView listView, String keyword) {
		this.context = context;
		this.listView = listView;
		this.schools = schools;
		inflater = LayoutInflater.from(context);
		this.keyword = keyword;
	}

	/**
	 * The list is not redrawn here, so rows already on screen keep the old highlight until the
	 * adapter is notified.
	 */
	public final void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public int getCount() {
		return this.schools != null ? this.schools.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position >= this.getCount() ? null : schools.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SchoolViewHolder holder = null;

		if (null == convertView) {
			convertView = inflater.inflate(2130903219, null);
			holder = new SchoolViewHolder(this);

			holder.name = (TextView) convertView
					.findViewById(R.id.autocomplete_item);

			convertView.setTag(holder);
		} else {
			holder = (SchoolViewHolder) convertView.getTag();
		}

		String result ;
		// highlight the keyword inside the name
		if (this.schools.get(position).getName().indexOf(this.keyword) != -1) {
			result = this.schools.get(position).getName()
					.replace(this.keyword, "<font color='#FF6600'>" + this.keyword+"</font>");
			String searchRuslts = "--------------searchRuslts-----------------" + result;
		} else {
			result = this.schools.get(position).getName();
		}
		holder.name.setText(Html.fromHtml(result));

		return convertView;
	}

}
