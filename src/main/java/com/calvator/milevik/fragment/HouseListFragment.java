/*
 * Shows a pull-to-refresh list of trade, lease or new houses (type 1, 2 or 3) for a building or
 * school, with its name and average price above the list. onCreateView reads the arguments and
 * token, then runs buildParams, loadList and setupAdapter in that order. The params map fills the
 * request bean for the type, loadList starts a LoadListTask or posts a delayed message, and the
 * adapter is bound to the list for the type. appendResults copies the latest result's entries into
 * that adapter, so the result beans and lists are state shared between these steps.
 */
package com.calvator.milevik.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lib.toolkit.ImageCache;
import com.calvator.milevik.R;
import com.calvator.milevik.adapter.HouseListAdapter;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.base.BaseFragment;
import com.calvator.milevik.base.SearchParams;
import com.calvator.milevik.bean.Lease;
import com.calvator.milevik.bean.LeaseListBean;
import com.calvator.milevik.bean.LeaseListResultBean;
import com.calvator.milevik.bean.New;
import com.calvator.milevik.bean.NewListBean;
import com.calvator.milevik.bean.NewListResultBean;
import com.calvator.milevik.bean.Trade;
import com.calvator.milevik.bean.TradeListBean;
import com.calvator.milevik.bean.TradeListResultBean;
import com.calvator.milevik.image.ImageLoaderFactory;
import com.calvator.milevik.utils.SetValuesUtils;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class HouseListFragment extends BaseFragment {

	PullToRefreshListView listView;
	View emptyView;
	TextView emptyText;
	Button retryButton;
	HouseListAdapter adapter;
	/**
	 * Static, so every instance shares the loader created by the most recent onCreateView.
	 */
	public static ImageCache imageLoader;
	ListView list;
	Handler handler;
	/**
	 * 1 trade, 2 lease, 3 new; -1 when the arguments omit it, in which case setupAdapter creates
	 * no adapter.
	 */
	int type;
	boolean loaded = false;

	private TextView buildNameView;
	private TextView avPriceView;

	private String buildName;
	private String buildAvPrice;
	private String schoolAvPrice;
	private String from;
	private Long buildingId;
	private Long schoolId;
	private boolean hasSchool;

	long page = 1;
	SearchParams filter = new SearchParams();
	HashMap<String, String> params = new HashMap<String, String>();
	BaseApplication app;
	private SharedPreferences prefs;
	public String token;
	NewListBean newListBean = new NewListBean();
	TradeListBean tradeListBean = new TradeListBean();
	LeaseListBean leaseListBean = new LeaseListBean();

	NewListResultBean newListResult = new NewListResultBean();
	TradeListResultBean tradeListResult = new TradeListResultBean();
	LeaseListResultBean leaseListResult = new LeaseListResultBean();

	ArrayList<New> newList = new ArrayList<New>();
	ArrayList<Trade> tradeList = new ArrayList<Trade>();
	ArrayList<Lease> leaseList = new ArrayList<Lease>();
	
	
	/**
	 * Shows the loading bar first, then starts a LoadListTask or, without network, posts message 7
	 * to handler after 300 ms.
	 */
	final void loadList() {
		BaseActivity.showLoading(true, getActivity(),
				R.layout.lib_basemoudle_loading_bar, "正在努力加载中...");
		if (Utils.isNetworkAvailable(getActivity())) {
			new LoadListTask(this).execute();
		} else {
			handler.sendEmptyMessageDelayed(7, 300);
		}
	}

	/**
	 * Wraps the list for the current type in a HouseListAdapter with loaded false, then attaches
	 * it and the item click listener to the inner ListView.
	 */
	final void setupAdapter() {
		switch (type) {
		case 1:// tradehouse
			adapter = new HouseListAdapter(getActivity(), tradeList,
					type, imageLoader, list,
					loaded, false);
			break;
		case 2:// leasehouse
			adapter = new HouseListAdapter(getActivity(), leaseList,
					type, imageLoader, list,
					loaded,false);
			break;
		case 3:// newhouse
			adapter = new HouseListAdapter(getActivity(), newList,
					type, imageLoader, list,
					loaded, false);
			break;
		}

		list.setAdapter(adapter);
		list.setOnItemClickListener(new ListItemClickListener(this));
	}

	final void buildParams() {
		// Adds the token, the city and the building and school codes to params, which may already
		// hold the search filter; a null id becomes the text null through string concatenation.
		params.put("token", token);
		params.put("city", app.getCity());
		params.put("buildingCode ", "" + buildingId);
		params.put("SchoolCode", "" + schoolId);

		// SetValuesUtils builds the request bean for the type from params, and a school id also
		// sets isSchoolHouse on trade requests.
		switch (type) {
		case 1:
			tradeListBean = SetValuesUtils.setTrade(params);
			if (hasSchool) {
				tradeListBean.setIsSchoolHouse(true);
			}
			break;
		case 2:
			leaseListBean = SetValuesUtils.setLease(params);
			break;
		case 3:
			newListBean = SetValuesUtils.setNew(params);
			break;
		}

	}

	// Adds the entries of the latest list result to the adapter
	static void appendResults(HouseListFragment fragment) {
		// Each entry of the latest result for the type is added in order; a null result list adds
		// nothing.
		switch (fragment.type) {
		case 1:
			if (fragment.tradeListResult.getList() != null) {
				for (int i = 0; i < fragment.tradeListResult.getList().size(); i++) {
					fragment.adapter.addTrade((Trade) fragment.tradeListResult.getList().get(i));
				}
			}
			break;
		case 2:
			if (fragment.leaseListResult.getList() != null) {
				for (int i = 0; i < fragment.leaseListResult.getList().size(); i++) {
					fragment.adapter.addLease((Lease) fragment.leaseListResult.getList().get(i));
				}
			}
			break;
		case 3:
			if (fragment.newListResult.getList() != null) {
				for (int i = 0; i < fragment.newListResult.getList().size(); i++) {
					fragment.adapter.addNew((New) fragment.newListResult.getList().get(i));
				}
			}
			break;
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (rootView == null) {
			rootView = inflater.inflate(R.layout.house_list_fragment,
					container, false);
			listView = (PullToRefreshListView) rootView
					.findViewById(R.id.house_list_pull);
			emptyView = rootView.findViewById(R.id.lib_emptyside);
			emptyText = (TextView) rootView.findViewById(R.id.lib_emptytext);
			retryButton = (Button) rootView.findViewById(R.id.lib_retrybutton);
			buildNameView = (TextView) rootView
					.findViewById(R.id.house_list_build_name);
			avPriceView = (TextView) rootView
					.findViewById(R.id.house_list_av_price);
			handler = new ListHandler(this);
			Bundle bundle = getArguments();
			app = (BaseApplication) getActivity().getApplication();
			prefs = getActivity().getSharedPreferences("PatrolerInfo",
					Context.MODE_PRIVATE);

			if (bundle != null) {
				type = bundle.getInt("type", -1);
				buildName = bundle.getString("buildName");
				buildAvPrice = bundle.getString("buildAvPrice");
				schoolAvPrice = bundle.getString("schoolAvPrice");
				from = bundle.getString("from");
				// A stored id of 0, or a missing key, leaves buildingId and schoolId null; a
				// non-zero school id also sets hasSchool.
				if (bundle.getLong("buildId") != 0) {
					buildingId = bundle.getLong("buildId");
				}
				if (bundle.getLong("SchoolId") != 0) {
					schoolId = bundle.getLong("SchoolId");
					hasSchool = true;
				} 
				
				// A values entry replaces params with the filter's map, so buildParams adds its
				// keys on top of the filter.
				if(bundle.get("values")!=null){
					filter = (SearchParams) bundle.get("values");
					params = filter.toMap();
				}
			}
			token = prefs.getString("Token", "");
			// init ImageLoader
			imageLoader = ImageLoaderFactory.create(getActivity()
					.getApplicationContext());

			list = listView.getRefreshableView();
			listView.setPullToRefreshOverScrollEnabled(false);
			listView.setMode(Mode.BOTH);

			listView.setOnRefreshListener(new RefreshListener(this));

			buildNameView.setText(buildName);
			// An empty from shows the building's average price, otherwise the school's.
			if (Utils.isNullOrEmpty(from)) {
				avPriceView.setText(buildAvPrice);
			}else{
				avPriceView.setText(schoolAvPrice);
				
			}

			retryButton.setOnClickListener(new RetryClickListener(this));

			// buildParams fills the request bean before loadList starts the task, and setupAdapter
			// then binds the per-type lists to the inner ListView.
			buildParams();
			loadList();
			setupAdapter();
		}

		return rootView;
	}
}
