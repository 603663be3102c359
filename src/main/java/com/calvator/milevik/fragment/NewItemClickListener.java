/*
 * Opens NewDetailPageActivity for a tapped collected new house, passing the house's id and type 3.
 */
package com.calvator.milevik.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvator.milevik.activity.NewDetailPageActivity;
import com.calvator.milevik.bean.collector.New;

/**
 * A collected new house opens its house detail (type 3).
 */
public class NewItemClickListener implements AdapterView.OnItemClickListener {
	private final CollectorNewFragment fragment;

	public NewItemClickListener(CollectorNewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Positions whose item is not a New open nothing.
		if (item instanceof New) {
			Intent intent = new Intent(fragment.getActivity(), NewDetailPageActivity.class);
			// The id goes under the key "postion", spelled exactly as here, with type 3 alongside
			// it.
			intent.putExtra("postion", ((New) item).getId());
			intent.putExtra("type", 3);
			fragment.startActivity(intent);
		}
	}
}
