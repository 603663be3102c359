/*
 * Opens NewDetailPageActivity for a tapped house for rent, passing the lease id and type 2, and
 * slides the screen in from the right. Other rows and leases without an id are ignored.
 */
package com.calvator.milevik.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvator.milevik.R;
import com.calvator.milevik.activity.NewDetailPageActivity;
import com.calvator.milevik.bean.Lease;

/**
 * A house for rent of the estate opens its house detail (type 2).
 */
public class BuildLeaseItemClickListener implements AdapterView.OnItemClickListener {
	private final BuildLeaseFragment fragment;

	public BuildLeaseItemClickListener(BuildLeaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (item instanceof Lease && ((Lease) item).getId() != null) {
			Intent intent = new Intent(fragment.getActivity(), NewDetailPageActivity.class);
			// The extra key is used exactly as written; changing it changes what the detail screen
			// receives.
			intent.putExtra("postion", ((Lease) item).getId());
			intent.putExtra("type", 2);
			fragment.startActivity(intent);
			// Must follow startActivity, since the pending transition applies to the activity just
			// started.
			fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, 0);
		}
	}
}
