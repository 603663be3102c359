/*
 * Opens the detail activity for a tapped row of the collected trades, passing the trade's id as
 * "postion" with type 1. Unlike the estate list's listener, it sets no slide-in animation.
 */
package com.calvator.milevik.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvator.milevik.activity.NewDetailPageActivity;
import com.calvator.milevik.bean.collector.Trade;

/**
 * A collected trade opens its house detail (type 1).
 */
public class TradeItemClickListener2 implements AdapterView.OnItemClickListener {
	private final CollectorTradeFragment fragment;

	public TradeItemClickListener2(CollectorTradeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// Only items of the collector Trade type open a detail, and the trade's id is not checked
		// here.
		if (item instanceof Trade) {
			Intent intent = new Intent(fragment.getActivity(), NewDetailPageActivity.class);
			intent.putExtra("postion", ((Trade) item).getId());
			intent.putExtra("type", 1);
			fragment.startActivity(intent);
		}
	}
}
