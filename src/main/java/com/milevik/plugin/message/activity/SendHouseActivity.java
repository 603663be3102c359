/*
 * Lists the broker's houses under a sale tab and a rent tab, and returns the tapped one to the
 * chat as a one-card house list. Each tab tap runs load, which clears the list and starts a
 * LoadTask. The task posts to the server in the background and fills the adapter on the UI thread.
 * The shared field type sets both the price unit shown and the card type sent.
 */
package com.milevik.plugin.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.milevik.plugin.message.R;
import com.milevik.plugin.message.model.House;
import com.milevik.plugin.message.model.HouseList;
import com.milevik.plugin.message.model.LeaseList;
import com.milevik.plugin.message.model.SendHouse;
import com.milevik.plugin.message.model.TradeList;
import com.milevik.plugin.message.utils.MessageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 发送房源: the houses of the conversation's broker (api/chat/gettrades or getleases): the other
 * side when it is a broker (outertype 2), else the user. A tapped house goes back to the chat as a
 * house card (extra content, HouseList JSON). Extras userid, outerid, outertype name the
 * conversation.
 */
public class SendHouseActivity extends Activity {
	/** HouseList.Type of a card: 1 for sale, 2 for rent. */
	private static final int TRADE = 1;
	private static final int LEASE = 2;

	private String brokerId;
	/**
	 * The tab shown last; unit() and send() read it, so the card type and the unit always match
	 * the selected tab.
	 */
	private int type = TRADE;
	private TextView tradeTab;
	private TextView leaseTab;
	private TextView emptyText;
	private ArrayAdapter<SendHouse> adapter;
	/**
	 * The latest load; each new load cancels the one before, and onDestroy cancels it too.
	 */
	private LoadTask task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_send_house);
		ScreenHeader.init(this, R.string.chat_send_house, getIntent());
		// With no outertype extra, the default 2 makes outerid the broker; any other value uses
		// the user's own id.
		brokerId = getIntent().getIntExtra("outertype", 2) == 2 ? getIntent().getStringExtra("outerid")
				: getIntent().getStringExtra("userid");
		tradeTab = (TextView) findViewById(R.id.chat_house_trade);
		leaseTab = (TextView) findViewById(R.id.chat_house_lease);
		emptyText = (TextView) findViewById(R.id.chat_house_empty);
		ListView list = (ListView) findViewById(R.id.chat_house_list);
		list.setEmptyView(emptyText);
		// The title view id is passed so that super.getView can fill it; the text is then replaced
		// below.
		adapter = new ArrayAdapter<SendHouse>(this, R.layout.chat_item_send_house, R.id.chat_house_title) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// The title is the recommendation text, or the building name when that is null or
				// empty. Detail example: the building, 3室2厅, 89㎡, then 150万 on the sale tab or
				// 3000元/月 on the rent tab.
				SendHouse house = getItem(position);
				((TextView) view.findViewById(R.id.chat_house_title)).setText(
						house.getHouseCommend() != null && house.getHouseCommend().length() > 0
								? house.getHouseCommend() : house.getBuildingName());
				((TextView) view.findViewById(R.id.chat_house_detail)).setText(house.getBuildingName() + "  "
						+ house.getRoomCount() + "室" + house.getHollCount() + "厅  " + house.getBldgArea() + "㎡  "
						+ house.getRefPrice() + unit());
				return view;
			}
		};
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				send((SendHouse) parent.getItemAtPosition(position));
			}
		});
		View.OnClickListener tabs = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				load(v.getId() == R.id.chat_house_lease ? LEASE : TRADE);
			}
		};
		tradeTab.setOnClickListener(tabs);
		leaseTab.setOnClickListener(tabs);
		load(TRADE);
	}

	private String unit() {
		return type == TRADE ? "万" : "元/月";
	}

	private void load(int type) {
		this.type = type;
		tradeTab.setSelected(type == TRADE);
		leaseTab.setSelected(type == LEASE);
		// The list empties at once, and its empty view shows the loading text until the task
		// finishes.
		adapter.clear();
		emptyText.setText(R.string.chat_loading);
		if (task != null) {
			// cancel(false) does not interrupt the request; the cancelled task's result is simply
			// not shown, so a slow earlier tab cannot overwrite the current one.
			task.cancel(false);
		}
		task = new LoadTask();
		task.execute(type);
	}

	private void send(SendHouse house) {
		String pics = house.getPics();
		// Only the first of the comma-separated pictures goes on the card: "a.jpg,b.jpg" gives
		// "a.jpg", and no pictures gives "".
		String pic = pics != null && pics.length() > 0 ? pics.split(",")[0] : "";
		House card = new House(house.getId(), house.getHouseCommend() != null && house.getHouseCommend().length() > 0
				? house.getHouseCommend() : house.getBuildingName(), pic, house.getRoomCount(), house.getHollCount(), house.getRefPrice(),
				unit(), house.getBldgArea(), house.getFloor(), house.getFloorCount());
		Intent data = new Intent();
		data.putExtra("content", new Gson().toJson(new HouseList(type, Collections.singletonList(card))));
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	protected void onDestroy() {
		if (task != null) {
			task.cancel(false);
		}
		super.onDestroy();
	}

	private class LoadTask extends AsyncTask<Integer, Void, List<SendHouse>> {
		@Override
		protected List<SendHouse> doInBackground(Integer... params) {
			try {
				SharedPreferences sp = getSharedPreferences("chat_message", MODE_PRIVATE);
				Map<String, Object> query = new LinkedHashMap<String, Object>();
				query.put("ClientId", sp.getString("client_id", ""));
				// CustId is sent only when the id is all digits; otherwise the request goes
				// without it.
				if (brokerId != null && brokerId.matches("\\d+")) {
					query.put("CustId", brokerId);
				}
				query.put("Ps", 50);
				String json = MessageUtils.post(params[0] == LEASE ? "api/chat/getleases" : "api/chat/gettrades", query,
						sp.getString("cookie", ""));
				if (params[0] == LEASE) {
					LeaseList leases = new Gson().fromJson(json, LeaseList.class);
					// A parse that yields null, or a non-zero error code, returns null, which is
					// shown as load failed; an exception does the same through the catch.
					return leases != null && leases.getErrorCode() == 0 ? leases.getLeases() : null;
				}
				TradeList trades = new Gson().fromJson(json, TradeList.class);
				return trades != null && trades.getErrorCode() == 0 ? trades.getTrades() : null;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(List<SendHouse> houses) {
			if (isCancelled() || isFinishing()) {
				return;
			}
			// null means the request failed; an empty list leaves the no-house text showing as the
			// empty view.
			emptyText.setText(houses == null ? R.string.chat_load_failed : R.string.chat_no_house);
			adapter.clear();
			adapter.addAll(houses != null ? houses : new ArrayList<SendHouse>());
		}
	}
}
