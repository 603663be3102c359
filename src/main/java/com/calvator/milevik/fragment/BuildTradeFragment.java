/*
 * Shows a building's trade records in a pull-to-refresh list. The first onCreateView reads the
 * login token from the PatrolerInfo preferences and the building id from the arguments, shows a
 * loading dialog, calls loadTrades and then attaches a HouseListAdapter over trades. loadTrades
 * fills tradeQuery and hands this fragment to a TradeLoadTask, or posts message 7 to the
 * TradeHandler after 300 ms when the network is unavailable. addTradeList appends tradeResult's
 * list to the adapter, so page, tradeQuery, tradeResult and adapter are state shared with those
 * helper classes.
 */
package com.calvator.milevik.fragment;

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
import com.calvator.milevik.bean.Trade;
import com.calvator.milevik.bean.TradeListBean;
import com.calvator.milevik.bean.TradeListResultBean;
import com.calvator.milevik.image.ImageLoaderFactory;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class BuildTradeFragment extends BaseFragment {
	private ListView listView;
	
	// 上拉刷新初始化
	PullToRefreshListView refreshList;
	View loadingView;
	TextView emptyText;
	Button retryButton;
	Handler handler;
	Long buildingId;
	private SharedPreferences prefs;
	/**
	 * token and imageCache are static, so all instances share them and each new view creation
	 * overwrites them.
	 */
	public static String token;
	BaseApplication app;
	HouseListAdapter adapter;
	public static ImageCache imageCache;
	boolean enableClick = false;
    long page = 1;
    TradeListBean tradeQuery = new TradeListBean();
    TradeListResultBean tradeResult = new TradeListResultBean();
    ArrayList<Trade> trades = new ArrayList<Trade>();
    HashMap<String, String> params = new HashMap<String, String>();
	
    final void setupAdapter() {
    	imageCache = ImageLoaderFactory.create(getActivity().getApplicationContext());
    	adapter = new HouseListAdapter(getActivity(), trades, 1, imageCache, listView, enableClick, false);
    	listView.setAdapter(adapter);
    	listView.setOnItemClickListener(new TradeItemClickListener(this));
    }
    
    /**
     * Every query field is set again before each request, so tradeQuery always carries the current
     * page and a fresh UTC refresh time.
     */
    final void loadTrades(){
    	if(Utils.isNetworkAvailable(getActivity())){					
    		tradeQuery.setBuildingId(buildingId);
    		tradeQuery.setCity(app.getCity());
    		tradeQuery.setToken(token);
    		tradeQuery.setPi(page);
    		tradeQuery.setRefreshDate(Utils.GetUTCTime().toString());			

    		TradeLoadTask reloadTask = new TradeLoadTask(BuildTradeFragment.this);
    		// 开始请求数据
    		reloadTask.execute();
    	} else {
    		handler.sendEmptyMessageDelayed(7, 300);
    	}
	}

    // Appends the loaded trades to the list adapter
    static void addTradeList(BuildTradeFragment fragment) {
    	// A null result list adds nothing. Otherwise items are appended in order after those
    	// already held, so earlier pages stay visible.
    	if (fragment.tradeResult.getList() != null) {
    		for (int i = 0; i < fragment.tradeResult.getList().size(); i++) {
    			fragment.adapter.addTrade(fragment.tradeResult.getList().get(i));
    		}
    	}
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.build_tarde_view, container, false);
			
			// The token is an empty string when "Token" is absent from these preferences.
			prefs = getActivity().getSharedPreferences("PatrolerInfo", 0);
	        token = prefs.getString("Token", "");
	        String tokenLog = "-------token-------" + token;
	        app = (BaseApplication)getActivity().getApplication();
	        
	        refreshList = (PullToRefreshListView) rootView.findViewById(R.id.tradeList);
	        refreshList.setPullToRefreshOverScrollEnabled(false);
			loadingView = rootView.findViewById(R.id.EmptyView);
			emptyText = (TextView) rootView.findViewById(R.id.emptyText);
			retryButton = (Button) rootView.findViewById(R.id.retryBtn);
			// A retry resets page to 1 before loading, so it starts again from the first page.
			retryButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					page = 1;
					loadTrades();
				}
			});
			handler = new TradeHandler(this);
    		// 获取上页面传过来的小区id
    		buildingId = getArguments().getLong("buildId");
    		
        	listView = refreshList.getRefreshableView();
    		// Mode.BOTH allows pulling at both the top and the bottom of the list;
    		// TradeRefreshListener receives this fragment to handle both directions.
    		refreshList.setMode(Mode.BOTH);
        	refreshList.setOnRefreshListener(new TradeRefreshListener(this));
        	
        	BaseActivity.showLoading(true, getActivity(), R.layout.loading_dialog, "正在努力加载中...");
    		loadTrades();
    		setupAdapter();
		}
		return rootView;
	}

}
