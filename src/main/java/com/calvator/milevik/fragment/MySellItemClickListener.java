/*
 * Opens HouseBrokerListActivity for a tapped house the user sells, passing its publish id as a
 * long and from 0, and slides the new screen in from the right.
 */
package com.calvator.milevik.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvator.milevik.R;
import com.calvator.milevik.activity.HouseBrokerListActivity;
import com.calvator.milevik.bean.BasePublish;

/**
 * A house the user sells opens the brokers interested in it (from 0 = a publish).
 */
public class MySellItemClickListener implements AdapterView.OnItemClickListener {
	private final MySellListFragment fragment;

	public MySellItemClickListener(MySellListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Header rows and publishes without an id are ignored; getId() is unboxed, so a null id
		// would otherwise throw.
		if (item instanceof BasePublish && ((BasePublish) item).getId() != null) {
			Intent intent = new Intent(fragment.getActivity(), HouseBrokerListActivity.class);
			intent.putExtra("publishId", ((BasePublish) item).getId().longValue());
			intent.putExtra("from", 0);
			fragment.startActivity(intent);
			// overridePendingTransition must come right after startActivity to apply to that
			// transition.
			fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, 0);
		}
	}
}
