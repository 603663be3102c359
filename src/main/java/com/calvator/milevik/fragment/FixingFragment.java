/*
 * Shows a lease's fixing items as a grid that does not respond to taps. The fragment's arguments
 * give a type and, for type 2, a LeaseDetailResultBean under "values".
 */
package com.calvator.milevik.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.adapter.FixingAdapter;
import com.calvator.milevik.base.BaseFragment;
import com.calvator.milevik.bean.LeaseDetailResultBean;
import com.calvator.milevik.view.UnscrollGridView;

public class FixingFragment extends BaseFragment {

	private FixingAdapter adapter;
	LeaseDetailResultBean detailBean = new LeaseDetailResultBean();
	private UnscrollGridView gridView;
	String[] fixingItems;
	int fixingType;
	private TextView fixingTitle;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Built only once; later calls return the cached rootView.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.house_feature, container,
					false);
			gridView = (UnscrollGridView) rootView
					.findViewById(R.id.house_feature_gridview);
			fixingTitle = (TextView) rootView.findViewById(R.id.feature_title);
			// No null check comes first, so the fragment must be created with arguments.
			Bundle fixingBundle = getArguments();
			fixingType = fixingBundle.getInt("type");
			// Any type other than 2 leaves the grid with no adapter.
			if (fixingType == 2) {
				detailBean = (LeaseDetailResultBean) fixingBundle.get("values");
				if (detailBean.getHouseFixing() != null) {
					// Splits on commas with no trimming: "a,b,c" gives three items, and a space
					// after a comma stays in the next item. With null fixing, fixingItems stays
					// null when passed to the adapter.
					fixingItems = detailBean.getHouseFixing().split(",");
				}
				String fixingLog = "-------Fixing,------"
						+ detailBean.getHouseFixing();
				adapter = new FixingAdapter(getActivity(), fixingItems);
				gridView.setAdapter(adapter);
				// Disabling the grid makes its cells ignore taps, so it only displays.
				gridView.setEnabled(false);
			}
		}
		return rootView;
	}

}
