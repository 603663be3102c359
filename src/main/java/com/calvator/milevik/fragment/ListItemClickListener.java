/*
 * Opens NewDetailPageActivity for a tapped house in the list, passing the house id under the
 * "postion" extra and the list's type.
 */
package com.calvator.milevik.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvator.milevik.activity.NewDetailPageActivity;
import com.calvator.milevik.bean.HouseListResultBean;

/**
 * A house of the list opens its detail, with the list's type (1 sale, 2 rent, 3 new).
 */
public class ListItemClickListener implements AdapterView.OnItemClickListener {
	private final HouseListFragment fragment;

	public ListItemClickListener(HouseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read through the AdapterView rather than by index into the fragment's lists,
		// so header rows added by the list view do not shift the position.
		Object item = parent.getItemAtPosition(position);
		// Rows that are not a House, such as header or footer rows, and houses without an id do
		// nothing.
		if (!(item instanceof HouseListResultBean.House) || ((HouseListResultBean.House) item).getId() == null) {
			return;
		}
		Intent intent = new Intent(fragment.getActivity(), NewDetailPageActivity.class);
		intent.putExtra("postion", ((HouseListResultBean.House) item).getId());
		intent.putExtra("type", fragment.type);
		fragment.startActivity(intent);
	}
}
