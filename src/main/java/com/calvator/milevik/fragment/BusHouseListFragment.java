/*
 * Lists rental listings near a bus station, with price and room-count filters. Search values
 * arrive in the arguments as SearchParams under "values" plus a BusStationResult. The token and
 * city are added to params, buildLease turns params into leaseQuery with the bus flag set, and
 * loadLeases hands this fragment to a LeaseLoadTask, or posts message 7 after 300 ms when offline.
 * Filter screens return through onActivityResult with request code 0 for price and 1 for rooms;
 * each result updates params and its label, then rebuilds the query and reloads. addLeaseList
 * appends leaseResult's list to the adapter.
 */
package com.calvator.milevik.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.calvator.milevik.bean.BusStationResult;
import com.calvator.milevik.bean.Lease;
import com.calvator.milevik.bean.LeaseListBean;
import com.calvator.milevik.bean.LeaseListResultBean;
import com.calvator.milevik.image.ImageLoaderFactory;
import com.calvator.milevik.utils.SetValuesUtils;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class BusHouseListFragment extends BaseFragment {
	
	// 上拉刷新初始化
	PullToRefreshListView refreshList;
	Handler handler;
	private SharedPreferences prefs;
	public String token;
	HouseListAdapter adapter;
	View loadingView;
	TextView emptyText;
	Button retryButton;
    /**
     * imageCache is static and shared by all instances; onCreateView creates it before
     * setupAdapter passes it to the adapter.
     */
    public static ImageCache imageCache;
    ListView listView;
    BaseApplication app;
    
    private RelativeLayout busLayout;
    private TextView busNameText;
    private TextView stationNameText;
    private ImageView busArrow;
    
    private RelativeLayout priceLayout;
    private TextView priceText;
    private ImageView priceArrow;
    
    private RelativeLayout roomLayout;
    private TextView roomText;
    private ImageView roomArrow;
	
	boolean enableClick = false;
    long page = 1;
    SearchParams searchParams = new SearchParams();
    HashMap<String, String> params = new HashMap<String, String>();
    LeaseListBean leaseQuery = new LeaseListBean();
    LeaseListResultBean leaseResult = new LeaseListResultBean();
    ArrayList<Lease> leases = new ArrayList<Lease>();
    BusStationResult busStation = new BusStationResult();
    
    /**
     * No query fields are set here, so callers run buildLease first to make leaseQuery match the
     * current params.
     */
    final void loadLeases(){
    	if(Utils.isNetworkAvailable(getActivity())){
    		LeaseLoadTask loadTask = new LeaseLoadTask(BusHouseListFragment.this);
    		// 开始请求数据
    		loadTask.execute();
    	} else {
    		handler.sendEmptyMessageDelayed(7, 300);
    	}
	}
	
	 final void setupAdapter() {
	    	
	    	adapter = new HouseListAdapter(getActivity(), leases, 2, imageCache, listView, enableClick, false);
	    	listView.setAdapter(adapter);
	    	listView.setOnItemClickListener(new LeaseItemClickListener(this));
	    }
	 
	 /**
	  * This replaces leaseQuery with a new object built from the whole params map, so each reload
	  * reflects every filter key at once.
	  */
	 final void buildLease() {
		// 封装上次页面筛选过来的查询条件
	    	leaseQuery = SetValuesUtils.setLease(params);
	    	leaseQuery.setIsBus(true);
	 }

	 // Appends the loaded leases to the list adapter
	 static void addLeaseList(BusHouseListFragment fragment) {
		 // A null result list adds nothing. Otherwise items are appended after the existing ones,
		 // so earlier pages stay in the list.
		 if (fragment.leaseResult.getList() != null) {
			 for (int i = 0; i < fragment.leaseResult.getList().size(); i++) {
				 fragment.adapter.addLease(fragment.leaseResult.getList().get(i));
			 }
		 }
	 }
	 
	 @Override
		public void onActivityResult(int requestCodde, int resultCode, Intent result) {
			super.onActivityResult(requestCodde, resultCode, result);
			// A null result leaves params, the labels and the list untouched, and no reload
			// happens.
			if (result == null) {

				return;
			}
			
			switch(requestCodde) {
			case 0:
				// A price choice stores both code and name. A missing code sets both keys to null
				// and shows "不限". Either way the label turns blue and the arrow green, then the
				// query is rebuilt and reloaded.
				if(result.getStringExtra("priceCode") != null){
					params.put("priceCode", result.getStringExtra("priceCode"));
					params.put("priceName", result.getStringExtra("priceName"));
					priceText.setText(result.getStringExtra("priceName"));
				} else {
					params.put("priceCode", null);
					params.put("priceName", null);
					priceText.setText("不限");
				}
				priceText.setTextColor(getActivity().getResources().getColorStateList(R.color.DeepSkyBlue));
				priceArrow.setImageResource(R.drawable.greenarrow);
				loadingView.setVisibility(View.GONE);
				enableClick = false;
				buildLease();
		    	loadLeases();
				break;
			case 1:
				// getIntExtra returns -1 when roomNode is absent, so an absent, zero or negative
				// value all mean no room filter. A value such as 3 is stored as the string "3".
				if(result.getIntExtra("roomNode", -1) > 0){
					params.put("roomNode", new StringBuilder(String.valueOf(result.getIntExtra("roomNode", -1))).toString());
					params.put("roomName", result.getStringExtra("roomName"));
					roomText.setText(result.getStringExtra("roomName"));
				} else {
					params.put("roomNode", null);
					params.put("roomName", null);
					roomText.setText("不限");
				}
				roomText.setTextColor(getActivity().getResources().getColorStateList(R.color.DeepSkyBlue));
				roomArrow.setImageResource(R.drawable.greenarrow);
				loadingView.setVisibility(View.GONE);
				enableClick = false;
				buildLease();
		    	loadLeases();
				break;
			}
		}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			
			rootView = inflater.inflate(R.layout.bus_house_view, container, false);
			refreshList = (PullToRefreshListView) rootView.findViewById(R.id.houseLeases);
			loadingView = rootView.findViewById(R.id.EmptyView);
			emptyText = (TextView) rootView.findViewById(R.id.emptyText);
			retryButton = (Button) rootView.findViewById(R.id.retryBtn);
			
			busLayout = (RelativeLayout) rootView.findViewById(R.id.bus);
			busNameText = (TextView) rootView.findViewById(R.id.bus_name);
			stationNameText = (TextView) rootView.findViewById(R.id.station_name);
			busArrow = (ImageView) rootView.findViewById(R.id.bus_arrow);
			
			priceLayout = (RelativeLayout) rootView.findViewById(R.id.price_filter);
			priceText = (TextView) rootView.findViewById(R.id.price_text);
			priceArrow = (ImageView) rootView.findViewById(R.id.price_arrow);
			
			roomLayout = (RelativeLayout) rootView.findViewById(R.id.room_filter);
			roomText = (TextView) rootView.findViewById(R.id.room_text);
			roomArrow = (ImageView) rootView.findViewById(R.id.room_arrow);
			handler = new LeaseHandler(this);
			
			Bundle bundle = getArguments();
			app = (BaseApplication) getActivity().getApplication();
			prefs = getActivity().getSharedPreferences("PatrolerInfo", 0);
			// Without arguments, params stays the empty default map, and only the token and city
			// are added below.
			if(bundle != null){
				if(bundle.get("values") != null){
					searchParams = (SearchParams)bundle.get("values");
					params = searchParams.getParams();
				}
				
				if(bundle.get("BusStationResult") != null){
					busStation = (BusStationResult) bundle.get("BusStationResult");
				}
			}
			token = prefs.getString("Token", "");
			imageCache = ImageLoaderFactory.create(getActivity().getApplicationContext());
			// The token and city are written after any argument map is taken, so they override
			// same-named keys that came from SearchParams.
			params.put("token", token);
			params.put("city", app.getCity());
	        listView = refreshList.getRefreshableView();
	        refreshList.setPullToRefreshOverScrollEnabled(false);
			refreshList.setMode(Mode.BOTH);
			refreshList.setOnRefreshListener(new LeaseRefreshListener(this));
			// The bus line and station labels are read from the BusName and StationName entries in
			// params.
			if(params.get("BusName") != null){
				busNameText.setText(params.get("BusName"));
			}
			if(params.get("StationName") != null){
				stationNameText.setText(params.get("StationName"));
			}
			busLayout.setOnClickListener(new BusFilterClickListener(this));
			// A filter already chosen before this screen opened is shown in blue with the green
			// arrow, the same look onActivityResult gives a new choice.
			if(params.get("priceName") != null){
				priceText.setText(params.get("priceName"));
				priceText.setTextColor(getActivity().getResources().getColorStateList(R.color.DeepSkyBlue));
				priceArrow.setImageResource(R.drawable.greenarrow);
			}
			priceLayout.setOnClickListener(new PriceFilterClickListener(this));
			if(params.get("roomName") != null){
				roomText.setText(params.get("roomName"));
				roomText.setTextColor(getActivity().getResources().getColorStateList(R.color.DeepSkyBlue));
				roomArrow.setImageResource(R.drawable.greenarrow);
			}
			roomLayout.setOnClickListener(new RoomFilterClickListener(this));
			// buildLease runs before the first loadLeases so the first request uses the argument,
			// token and city values. setupAdapter comes after imageCache is created above.
			buildLease();
			BaseActivity.showLoading(true, getActivity(), R.layout.loading_dialog, "正在努力加载中...");
	    	loadLeases();
	    	setupAdapter();
		}
		return rootView;
	}

}
