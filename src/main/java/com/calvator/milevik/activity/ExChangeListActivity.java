/*
 * Pages through the exchange records of one building in a pull-to-refresh list. onCreate reads the
 * token, building id and name, sets up the title and list, then calls fetchExchanges and
 * bindAdapter in that order. fetchExchanges fills the shared request bean and starts
 * ExchangeLoadTask when the network is up, or posts message 7 to handler after 300 ms when it is
 * not. appendExchanges copies the records in response into the adapter one by one.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calvator.milevik.R;
import com.calvator.milevik.adapter.ExchangAdapter;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.bean.BuildingExchangeBean;
import com.calvator.milevik.bean.BuildingExchangeResultBean;
import com.calvator.milevik.bean.Exchange;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;

public class ExChangeListActivity extends BaseActivity {
	Context context;

	private SharedPreferences prefs; // 数据存储

	private String token;

	private Long buildId;

	private String buildName;
	
	PullToRefreshListView pullList;

	ListView listView;

	View emptyView;

	TextView countText;
	
	Button button;

	ExchangAdapter adapter;

	/**
	 * Read only when bindAdapter builds the adapter; it is false at that time.
	 */
	boolean loading = false;

	/**
	 * Page index sent as the request's pi value, starting at 1.
	 */
	long page = 1;

	ArrayList<Exchange> exchanges = new ArrayList<Exchange>();

	Handler handler;

	BuildingExchangeBean request = new BuildingExchangeBean();

	BuildingExchangeResultBean response = new BuildingExchangeResultBean();
	
	final void bindAdapter() {
		// loading is passed by value, so changing the field later does not reach this adapter; a
		// new adapter also drops any records added to the old one.
		adapter = new ExchangAdapter(context, exchanges, listView,
				loading);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(null);
	}

	/**
	 * request is one reused bean, so every call overwrites its building, city, token and page
	 * fields before the task starts.
	 */
	final void fetchExchanges() {
		if (Utils.isNetworkAvailable(context)) {
			request.setBuildingId(buildId);
			request.setCity(app.getCity());
			request.setToken(token);
			request.setPi(page);
			new ExchangeLoadTask(this).execute();
		} else {
			// Without a network no task starts, and the handler gets message 7 after a 300 ms
			// delay.
			handler.sendEmptyMessageDelayed(7, 300);
		}
	}

	// 将返回结果中的交易记录追加到列表
	void appendExchanges() {
		// A null record list adds nothing. Otherwise records are added in list order, and adapter
		// must already exist, since it is dereferenced.
		if (response.getExchanges() != null) {
			for (int i = 0; i < response.getExchanges().size(); i++) {
				adapter.addExchange(response.getExchanges().get(i));
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.activity_exchanges);
		View view = contentView;

		context = this;

		prefs = context.getSharedPreferences("PatrolerInfo",
				Context.MODE_PRIVATE); // 获取应用程序的本地化存储对象
		token = prefs.getString("Token", null); // 读取token
		String tokenMessage = "-------token-------" + token;

		// -1 is stored when the extra is missing and is sent as the building id as is.
		buildId = this.getIntent().getLongExtra("buildId", -1);

		String buildIdMessage = "-----------测试buildId----------" + buildId;

		buildName = this.getIntent().getStringExtra("buildName");
		
		setTitleText(buildName);
		hideRightIcon();
		hideSubtitle();
		
		handler = new ExchangeHandler(this);
		
		pullList = (PullToRefreshListView) findViewById(R.id.exchange_pull_list); 
		emptyView = findViewById(R.id.exchange_empty_view);
		countText = (TextView)findViewById(R.id.transaction_count);
		button = (Button) findViewById(R.id.post_exchange_button);
		
		rlLeft.setOnClickListener(new ExchangeBackListener(this));

		listView = pullList.getRefreshableView();
		pullList.setPullToRefreshOverScrollEnabled(false);
		// Enables refresh from both the top and the bottom of the list.
		pullList.setMode(Mode.BOTH);
		pullList.setOnRefreshListener(new ExchangeRefreshListener(this));
		
		// The fetch starts before the adapter exists, so anything appending results has to wait
		// until bindAdapter below has run.
		fetchExchanges();
		bindAdapter();
		
		
	}
}
