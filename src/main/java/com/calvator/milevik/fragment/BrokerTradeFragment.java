/*
 * Shows one customer's trade list. onCreateView inflates the layout once and reads the token from
 * the "PatrolerInfo" preferences and the customer id from the arguments. loadTrades then either
 * fills requestBean and starts BrokerTradeLoadTask, or posts a delayed message to
 * BrokerTradeHandler when there is no network. showTrades builds the adapter over the trades list
 * and picks a footer; appendTrades adds resultBean's entries to that adapter. The adapter is only
 * created in showTrades, so showTrades must run before appendTrades.
 */
package com.calvator.milevik.fragment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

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
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class BrokerTradeFragment extends BaseFragment {

	/**
	 * Static, so every instance of this fragment shares one cache, and each showTrades call
	 * replaces it with a cache from the application context.
	 */
	public static ImageCache imageLoader;
	/**
	 * Set to true by showTrades once the adapter has been built.
	 */
	boolean dataLoaded;
	Handler retryHandler;
	View footerView;
	private SharedPreferences prefs;
	String token;
	BaseApplication app;
	/**
	 * Sent as the page number; this class starts it at 1 and never changes it.
	 */
	long pageIndex = 1;
	ListView listView;
	HouseListAdapter adapter;
	TradeListBean requestBean = new TradeListBean();
	TradeListResultBean resultBean = new TradeListResultBean();
	ArrayList<Trade> trades = new ArrayList<Trade>();
	HashMap<String, String> params = new HashMap<String, String>();
	long pageCount = 1;
	/**
	 * Read from the "custId" argument; Bundle.getLong yields 0 when the key is absent.
	 */
	Long custId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// When rootView is already set it is returned as is, so inflation and the first load run
		// only once per fragment instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.broker_trade, container, false);
			prefs = getActivity().getSharedPreferences("PatrolerInfo",
					Activity.MODE_PRIVATE);
			token = prefs.getString("Token", "");
			String message = "-------token-------" + token;
			app = (BaseApplication) getActivity().getApplication();

			listView = (ListView) rootView.findViewById(R.id.list);

			retryHandler = new BrokerTradeHandler(this);

			// getArguments() must be non-null here, or this line throws.
			custId = getArguments().getLong("custId");
			loadTrades();

		}
		return rootView;
	}

	/**
	 * load the data of list view
	 */
	final void loadTrades() {

		// show progressbar before list view shows data
		BaseActivity.showLoading(true, getActivity(), R.layout.loading_dialog,
				"正在努力加载中...");

		// The loading dialog above is shown before this check, so it also appears when the offline
		// branch only schedules a retry.
		if (Utils.isNetworkAvailable(getActivity())) {
			requestBean.setCustId(custId);
			requestBean.setCity(app.getCity());
			requestBean.setToken(token);
			requestBean.setPi(pageIndex);
			// The current UTC time, in its string form, goes into the request as the refresh date.
			requestBean.setRefreshDate(Utils.GetUTCTime().toString());
			new BrokerTradeLoadTask(this).execute();
		} else {
			// network not available, retry shortly
			retryHandler.sendEmptyMessageDelayed(7, 300);
		}
	}

	/**
	 * create the adapter and the list footer for the loaded trades
	 */
	static void showTrades(BrokerTradeFragment fragment) {
		fragment.dataLoaded = true;
		imageLoader = ImageLoaderFactory.getImageCache(fragment.getActivity()
				.getApplicationContext());
		String message = "-----------trades-----------" + fragment.trades;
		fragment.adapter = new HouseListAdapter(fragment.getActivity(),
				fragment.trades, 1, imageLoader, fragment.listView, true, false);
		// A non-empty list gets a footer with a click listener. An empty list gets another layout
		// added with isSelectable false, so the list treats that footer as not selectable.
		if (fragment.trades != null && fragment.trades.size() > 0) {
			fragment.footerView = LayoutInflater.from(fragment.getActivity())
					.inflate(2130903183, null);
			fragment.listView.addFooterView(fragment.footerView);
			fragment.footerView
					.setOnClickListener(new BrokerTradeFooterClickListener(fragment));
		} else {
			fragment.footerView = LayoutInflater.from(fragment.getActivity())
					.inflate(2130903182, null);
			fragment.listView.addFooterView(fragment.footerView, null, false);
		}
		// Footers are added before setAdapter, which older Android releases require for
		// addFooterView.
		fragment.listView.setAdapter(fragment.adapter);
		fragment.listView
				.setOnItemClickListener(new BrokerTradeItemClickListener(fragment));
	}

	/**
	 * append the trades of the next page to the adapter
	 */
	static void appendTrades(BrokerTradeFragment fragment) {
		// A null or empty page shows the "没有更多数据了" toast instead. The return after the loop keeps
		// the toast from showing when entries were added.
		if (fragment.resultBean.getList() != null
				&& fragment.resultBean.getList().size() > 0) {
			for (int i = 0; i < fragment.resultBean.getList().size(); i++) {
				// Each entry is cast to Trade, so the list must hold only Trade objects.
				fragment.adapter.addTrade((Trade) fragment.resultBean.getList()
						.get(i));
			}
			return;
		}
		ToastUtils.showToast(fragment.getActivity(), "没有更多数据了");
	}

}
