/*
 * Loads a paged list of followed brokers for the current city and lets the user remove one through
 * a context menu. onCreateView reads the token, CustId and ClientId from the PatrolerInfo
 * preferences. It then wires the load and remove handlers and the retry, refresh and item
 * listeners, shows a loading screen and calls loadBrokers. loadBrokers fills the request bean and
 * runs TelLoadTask. showBrokers builds the adapter and addBrokers appends the current result's
 * brokers to it, so showBrokers must run first. onContextItemSelected builds an AttentionModel for
 * the chosen broker and runs TelLoadRemoveTask.
 */
package com.calvator.milevik.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lib.toolkit.ImageCache;
import com.calvator.milevik.R;
import com.calvator.milevik.adapter.CollectorBrokerListAdapter;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.base.BaseFragment;
import com.calvator.milevik.bean.AttentionBroker;
import com.calvator.milevik.bean.AttentionBrokerBean;
import com.calvator.milevik.bean.AttentionBrokerResult;
import com.calvator.milevik.bean.AttentionModel;
import com.calvator.milevik.bean.BaseResultBean;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.image.ImageLoaderFactory;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectorBrokerFragment extends BaseFragment {

    PullToRefreshListView listView;
    ListView refreshableList;

    DataCache brokerDao;
	BaseApplication app;
    private String token;
    private String custId;
    private String cid;
    private SharedPreferences prefs;
	boolean editable = false;
	/**
	 * Page index sent as Pi, starting at 1; loadBrokers fixes the page size at 50.
	 */
	long page = 1;
	/**
	 * Row that showBrokers scrolls to after it rebuilds the adapter.
	 */
	int scrollPosition = 0;
	CollectorBrokerListAdapter adapter;
	ImageCache imageLoader;

	View emptyLayout;
	TextView emptyText;
	Button retryButton;
	
	AttentionBrokerBean params = new AttentionBrokerBean();
	AttentionBrokerResult result = new AttentionBrokerResult();
	ArrayList<AttentionBroker> brokers = new ArrayList<AttentionBroker>();

	HashMap<String, String> requestParams = new HashMap<String, String>();

	public int selectedPosition;
	AttentionModel model = new AttentionModel();
	BaseResultBean baseResult = new BaseResultBean();

	public CollectorBrokerFragment() {
		
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view and its setup are built only once; a recreated view reuses rootView, and no
		// second load starts.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_collector_broker,
					container, false);
			app = (BaseApplication) getActivity().getApplication();
			prefs = getActivity().getSharedPreferences("PatrolerInfo",
					Context.MODE_PRIVATE);
			token = prefs.getString("Token", "");
			String s = "-------token-------"+token;
			custId=prefs.getString("CustId", null);
			cid=prefs.getString("ClientId", null);
			listView = (PullToRefreshListView) rootView.findViewById(R.id.broker_listview);

			emptyLayout = rootView.findViewById(R.id.emptyLayout);
			emptyText = (TextView) rootView.findViewById(R.id.emptyText);
			retryButton = (Button) rootView.findViewById(R.id.retry_button);
			
			brokerDao = new DataCache(getActivity(), app.getCity());
			// Both handlers must exist before loadBrokers runs, because loadBrokers posts to
			// loadHandler when offline.
			loadHandler = new BrokerLoadHandler(this);

			removeHandler = new BrokerRemoveHandler(this);
			
			retryButton.setOnClickListener(new BrokerRetryClickListener(this));

			refreshableList = listView.getRefreshableView();
			listView.setPullToRefreshOverScrollEnabled(false);
			// Only the pull-from-bottom gesture fires the refresh listener, and overscroll pulling
			// is turned off.
			listView.setMode(Mode.PULL_FROM_END);
			listView.setOnRefreshListener(new BrokerRefreshListener(this));
			
			BaseActivity.showLoading(true, getActivity(),
					R.layout.activity_container, "正在努力加载中...");
			// CustId and ClientId go into the request only when they are stored and non-empty;
			// otherwise params keeps its own values.
			if (!Utils.isNullOrEmpty(custId)) {
				
				params.setCustId(Utils.str2long(custId));
			}
			if (!Utils.isNullOrEmpty(cid)) {
				
				params.setCid(cid);
			}
			loadBrokers();
		}

		return rootView;

	}

	

	
	Handler loadHandler;
	
	final void loadBrokers() {

		// Calls made after the fragment has left its activity do nothing, because the network
		// check and app need a live activity.
		if (getActivity() == null || !isAdded())
			return;

		if (!Utils.isNetworkAvailable(getActivity())) {
			// When offline no request is made; message 7 is posted to loadHandler after 300 ms
			// instead.
			loadHandler.sendEmptyMessageDelayed(7, 300);
			return;
		}
		
		params.setCity(app.getCity());
		params.setToken(token);
		params.setPi(page);
		params.setPs(50);
	
		new TelLoadTask(this).execute();
	}

	// Builds the list adapter from the current brokers
	void showBrokers() {
		// A new adapter replaces any earlier one and the list jumps back to scrollPosition;
		// addBrokers needs this adapter to exist.
		imageLoader = ImageLoaderFactory.getImageCache(getActivity().getApplicationContext());
		Boolean.valueOf(editable);
		adapter = new CollectorBrokerListAdapter(brokers, imageLoader, getActivity());
		refreshableList.setAdapter(adapter);
		refreshableList.setSelection(scrollPosition);
		refreshableList.setOnItemClickListener(new BrokerItemClickListener(this));
		refreshableList.setOnItemLongClickListener(new BrokerItemLongClickListener(this));
	}

	// Appends the loaded brokers to the adapter
	void addBrokers() {
		// A null broker list in the result adds nothing; each entry is cast to AttentionBroker.
		if (result.getBrokers() != null) {
			for (int i = 0; i < result.getBrokers().size(); i++) {
				adapter.addBroker((AttentionBroker) result.getBrokers().get(i));
			}
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		// Context-menu selections are offered to each fragment in turn. Returning false while this
		// one is not visible lets another fragment handle the item.
		if (!getUserVisibleHint())
			return false;

		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// The row id reported for the pressed row is used as the index into brokers.
		int position = (int) menuInfo.id;

		switch (item.getItemId()) {
		case 0:
			selectedPosition = position;
			Long id = brokers.get(selectedPosition).getId();

			model.setCity( app.getCity());
			model.setToken(token);
			model.setCid(cid);
			model.setTargetCustId(id);
			// Type 1, with the broker's id as the target, describes the follow to remove. The same
			// AttentionModel object is reused on every removal.
			model.setType(1);
			if(!Utils.isNullOrEmpty(custId)){
				model.setCustId(Utils.str2long(custId));
			}
			
			// When offline the remove task is not run; message 7 goes to removeHandler after 300
			// ms. Menu item 0 is reported as handled either way.
			if (Utils.isNetworkAvailable(getActivity())) {
				new TelLoadRemoveTask(this).execute();
			} else {
			
				removeHandler.sendEmptyMessageDelayed(7, 300);
			}
			
			
			return true;
			
		default:
			return super.onContextItemSelected(item);
		}
	}

	Handler removeHandler;
}
