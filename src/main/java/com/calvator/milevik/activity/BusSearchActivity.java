/*
 * Lets the user search bus lines by keyword and pick from previously saved line tags. onCreate
 * reads the token, wires the search field, button and pull-to-refresh list, shows the saved tags
 * and creates the adapter over busList. searchBuses records lastRequestTime, hands that same value
 * to a new BusSearchTask, and when offline posts message 7 to the handler after 300 ms.
 * refreshAdapterKey pushes searchKey into the adapter and redraws it.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calvator.milevik.R;
import com.calvator.milevik.adapter.BusSearchAdapter;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.bean.Bus;
import com.calvator.milevik.bean.BusResult;
import com.calvator.milevik.bean.BuskeyBean;
import com.calvator.milevik.bean.CustomInfo;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.utils.Utils;
import com.calvator.milevik.view.FlowLayout;

import java.util.ArrayList;

public class BusSearchActivity extends BaseActivity{

	String lineName;
	String lineCode;
	String searchKey;
	/**
	 * Static, so one handler is shared by all instances; each onCreate replaces it with one bound
	 * to the newest activity.
	 */
	static Handler handler;
	long lastRequestTime;
	boolean hasMore;
	long pageIndex = 1;
	Context context;
	private SharedPreferences prefs;
	public String token;
	private RelativeLayout searchLayout;
	EditText searchEdit;
	Button searchButton;
	DataCache dataCache;

	BuskeyBean busKeyBean = new BuskeyBean();
	BusResult busResult = new BusResult();

	ArrayList<Bus> busList = new ArrayList<Bus>();
	private ListView listView;
	PullToRefreshListView pullListView;

	FlowLayout flowLayout;

	private TextWatcher textWatcher = new BusSearchTextWatcher(this);
	BusSearchAdapter adapter;

	/**
	 * For each cached entry it inflates two views from the same layout. Only the title view is
	 * added to flowLayout; the unattached code view just carries the line code for the click
	 * listener. A null cache adds no tags. lineCode and lineName are overwritten on each pass, so
	 * afterwards they hold the last entry's values.
	 */
	private void showHistoryTags() {
		ArrayList<CustomInfo> keyInfos = new ArrayList<CustomInfo>();
		keyInfos = dataCache.getCustomInfos(2);
		if (keyInfos != null) {
			LayoutInflater lif = LayoutInflater.from(this);
			for (int i = 0; i < keyInfos.size(); i++) {
				TextView title = (TextView) lif.inflate(2130903176,
						flowLayout, false);

				TextView code = (TextView) lif.inflate(2130903176,
						flowLayout, false);

				// Appending "" turns the code into its text form; for example, 12 becomes "12".
				lineCode = keyInfos.get(i).getCode() + "";
				lineName = keyInfos.get(i).getName();
				title.setText(lineName);
				code.setText(lineCode);
				flowLayout.addView(title);

				title.setOnClickListener(new BusTagClickListener(this,code, title));

			}

		}
	}

	void searchBuses() {
		lastRequestTime = System.currentTimeMillis();
		// The local copy fixes the time for this request, while lastRequestTime moves on with each
		// later search.
		long requestTime = lastRequestTime;
		if (Utils.isNetworkAvailable(context)) {
			new BusSearchTask(this, requestTime).execute();
		} else {
			handler.sendEmptyMessageDelayed(7, 300L);
		}
	}

	void refreshAdapterKey() {
		// Does nothing until onCreate has created the adapter.
		if (adapter != null) {
			adapter.setKeyword(searchKey);
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		

		setContentView(2130903049);
		context = this;
		prefs = getSharedPreferences("PatrolerInfo",
				MODE_PRIVATE);
		token = prefs.getString("Token", null);
		String log = "-------token-------" + token;
		dataCache = new DataCache(this, app.getCity());
		searchLayout = (RelativeLayout) findViewById(R.id.search_layout);
		searchEdit = (EditText) findViewById(R.id.search_edit_text);
		searchEdit.setHint("请输入公交线路");
		pullListView = (PullToRefreshListView) findViewById(R.id.transport_list);
		searchButton = (Button) findViewById(R.id.search_button);
		flowLayout = (FlowLayout) findViewById(R.id.flowLayout_bus);

		handler = new BusSearchHandler(this);

		searchLayout.setOnClickListener(new BusSearchLayoutClickListener(this));

		searchEdit.addTextChangedListener(textWatcher);

		searchButton.setOnClickListener(new BusSearchButtonClickListener(this));

		listView = pullListView.getRefreshableView();
		pullListView.setPullToRefreshOverScrollEnabled(false);
		pullListView.setMode(Mode.BOTH);
		pullListView.setOnRefreshListener(new BusRefreshListener(this));

		showHistoryTags();

		// The adapter starts with whatever searchKey holds now; refreshAdapterKey updates it
		// later.
		adapter = new BusSearchAdapter(context, busList, listView, searchKey);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new BusItemClickListener(this));

	}

}
