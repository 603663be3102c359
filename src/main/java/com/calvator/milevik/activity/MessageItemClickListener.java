package com.calvator.milevik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.milevik.plugin.message.adapter.RecommendHouseListAdapter;
import com.milevik.plugin.message.model.House;

/**
 * A tap on a house of a house card opens the house's details, paging through the card's houses.
 */
public class MessageItemClickListener implements AdapterView.OnItemClickListener {
	private final ChatActivity activity;

	public MessageItemClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!(parent.getAdapter() instanceof RecommendHouseListAdapter)) {
			return;
		}
		RecommendHouseListAdapter adapter = (RecommendHouseListAdapter) parent.getAdapter();
		long[] houseIds = new long[adapter.getCount()];
		for (int i = 0; i < houseIds.length; i++) {
			houseIds[i] = ((House) adapter.getItem(i)).getHouId();
		}
		Intent intent = new Intent(activity, HouseInfoActivity.class);
		Bundle bundle = new Bundle();
		bundle.putLongArray("houseIds", houseIds);
		bundle.putInt("position", position);
		// the card's type: 1 for sale, 2 for rent, as the house screen reads it
		bundle.putInt("type", adapter.getListType());
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
