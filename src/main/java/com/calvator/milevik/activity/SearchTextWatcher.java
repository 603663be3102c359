package com.calvator.milevik.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.adapter.SearchAdapter;
import com.calvator.milevik.bean.BuildingQueryResultBean.Building;

import java.util.ArrayList;

/**
 * Searches as the user types: a new keyword starts again at page 1; an empty box shows the
 * estates picked before instead of results.
 */
public class SearchTextWatcher implements TextWatcher {
	private final SearchActivity activity;

	public SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.keyword2 = s.toString().trim();
		activity.pageIndex = 1;
		int history = activity.keyword2.length() > 0 ? View.GONE : View.VISIBLE;
		activity.findViewById(R.id.search_history_label).setVisibility(history);
		activity.flowLayout.setVisibility(history);
		if (activity.keyword2.length() > 0) {
			SearchActivity.startSearch(activity);
		} else {
			// a search still running is dropped when it answers; the results are cleared
			activity.startTime = System.currentTimeMillis();
			activity.adapter = new SearchAdapter(activity.context, new ArrayList<Building>(),
					activity.resultList.getRefreshableView(), "");
			activity.resultList.setAdapter(activity.adapter);
		}
	}
}
