/*
 * Opens the detail screen for a tapped row of the estate list, passing the estate's id as the long
 * extra "id" and sliding the new screen in from the right.
 */
package com.calvator.milevik.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvator.milevik.R;
import com.calvator.milevik.bean.Building;

/**
 * An estate of the list opens its detail (extra "id").
 */
public class BuildItemClickListener implements AdapterView.OnItemClickListener {
	private final BuildListActivity activity;

	public BuildItemClickListener(BuildListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Anything at that position that is not a Building, or a Building with a null id, is
		// ignored, because the id is unboxed on the next lines and would throw on null.
		if (item instanceof Building && ((Building) item).getId() != null) {
			Intent intent = new Intent(activity, BuildInfoActivity.class);
			intent.putExtra("id", ((Building) item).getId().longValue());
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.slide_in_right, 0);
		}
	}
}
