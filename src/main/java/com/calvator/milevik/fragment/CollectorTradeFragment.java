/*
 * Lists the trade entries the user has saved and deletes them on request, through the server when
 * a CustId is stored and through the local DataCache otherwise. onCreateView reads Token and
 * CustId from the PatrolerInfo preferences. It then either shows a loading indicator and calls
 * fetchTrades, which fills requestBean and starts LoadTradesTask, or disables pulling and calls
 * showLocalTrades. Trade entries live in the cache under collector type 1, the same type placed in
 * removeBean for server deletes. The handler, task and listener objects created here get this
 * fragment and act on its fields.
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

import com.lib.toolkit.ImageCache;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calvator.milevik.R;
import com.calvator.milevik.adapter.CollectorHouseListAdapter;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.base.BaseFragment;
import com.calvator.milevik.bean.RemoveBean;
import com.calvator.milevik.bean.RemoveResult;
import com.calvator.milevik.bean.collector.Trade;
import com.calvator.milevik.bean.collector.TradeCollectorListBean;
import com.calvator.milevik.bean.collector.TradeCollectorListResult;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.image.ImageLoaderFactory;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectorTradeFragment extends BaseFragment {

	PullToRefreshListView refreshListView;

	View emptyView;
	TextView emptyText;
	Button retryButton;

	ListView listView;
	boolean selectable = false;

	long pageIndex = 1;

	String token;
	private SharedPreferences prefs;
	private String custId;
	private ImageCache imageLoader;

	TradeCollectorListBean requestBean = new TradeCollectorListBean();
	TradeCollectorListResult resultBean = new TradeCollectorListResult();
	/**
	 * Row count of the list before the last local reload. showLocalTrades scrolls to this row
	 * after it rebuilds the adapter.
	 */
	private int lastCount=0;
	CollectorHouseListAdapter adapter;
	ArrayList<Trade> trades = new ArrayList<Trade>();

	HashMap<String, String> paramMap = new HashMap<String, String>();
	DataCache collectorDb;
	public int selectedPosition;

	Handler messageHandler, deleteHandler;
	BaseApplication app;
	RemoveBean removeBean = new RemoveBean();
	RemoveResult removeResult = new RemoveResult();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflation and setup run only while rootView is null, so repeated calls hand back the
		// same cached view and state.
		if (rootView == null) {
			rootView = inflater.inflate(2130903138,
					container, false);
			app = (BaseApplication) getActivity().getApplication();
			prefs = getActivity().getSharedPreferences("PatrolerInfo",
					Context.MODE_PRIVATE);
			token = prefs.getString("Token", "");
			String tokenLog = "-------token-------" + token;
			// A missing CustId is read as null, and both null and empty mean the local-only path
			// in the checks below.
			custId = prefs.getString("CustId", null);
			String custIdLog = "-------custId-------" + custId;
			refreshListView = (PullToRefreshListView) rootView
					.findViewById(2131231207);
			emptyView = (View) rootView.findViewById(R.id.empty_view);
			emptyText = (TextView) rootView.findViewById(R.id.empty_text);
			retryButton = (Button) rootView.findViewById(R.id.retry_btn);

			collectorDb = new DataCache(getActivity(), app.getCity());

			// Both handlers exist before the fetch below starts, since fetchTrades may post to
			// messageHandler straight away.
			messageHandler = new TradeHandler2(this);
			deleteHandler = new TradeDeleteHandler(this);
			retryButton.setOnClickListener(new TradeRetryClickListener(this));

			listView = refreshListView.getRefreshableView();

			refreshListView.setPullToRefreshOverScrollEnabled(false);
			// Only a pull past the last row reaches TradeRefreshListener2; the top of the list
			// does not refresh.
			refreshListView.setMode(Mode.PULL_FROM_END);
			refreshListView.setOnRefreshListener(new TradeRefreshListener2(this));

			if (!Utils.isNullOrEmpty(custId)) {
				BaseActivity.showLoading(true, getActivity(),
						R.layout.custom_progress_layout, "正在努力加载中...");
				fetchTrades();
			} else {
				refreshListView.setMode(Mode.DISABLED);
				showLocalTrades();
			}

		}
		return rootView;
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Every attached fragment is offered the context menu choice, so this guard lets only the
		// visible one handle it.
		if (getUserVisibleHint()) {
			// The menu's row id serves as the index into trades, which holds only while adapter
			// ids equal list positions.
			int position = (int) ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).id;
			String positionLog = "-------position-------" + position;
			switch (item.getItemId()) {
			case 0:
				selectedPosition = position;
				if (!Utils.isNullOrEmpty(custId)) {
					
					String newIdLog = "-------------NewId-----------"
							+ trades.get(selectedPosition).getNewId();
					Long id = trades.get(selectedPosition).getNewId();
					removeBean.setCity(app.getCity());
					removeBean.setToken(token);
					ArrayList<Long> ids = new ArrayList<Long>();
					// Type 1 matches the collector type used for trades in the local cache.
					removeBean.setType(1);
					if (id != null) {
						ids.add(id);
					}
					removeBean.setId(ids);
					if (Utils.isNetworkAvailable(getActivity())) {
						// With a network the delete request goes out through RemoveTradesTask;
						// without one, message 7 reaches deleteHandler after 300 ms.
						new RemoveTradesTask(this).execute();
					} else {
						deleteHandler.sendEmptyMessageDelayed(7, 300L);
					}

				} else {
					// Without a CustId the entry is removed from the cache by its cache id. The
					// adapter row goes only if that succeeds, and each outcome shows a toast.
					boolean result = collectorDb.deleteCollector(trades.get(selectedPosition)
							.getId());
					if (result) {
						ToastUtils.showToast(getActivity(), "删除成功");
						adapter.removeItem(selectedPosition);
					} else {
						ToastUtils.showToast(getActivity(), "删除失败，请重试");
					}
				}
				return true;
			default:
				return super.onContextItemSelected(item);
			}
		}
		return false;
	}

	// 显示本地收藏
	final void showLocalTrades() {
		// Entries still held in resultBean are stored in the cache as type 1 before the reload, so
		// they appear in it. A null list stores nothing.
		if (resultBean.getTrades() != null) {
			for (int i = 0; i < resultBean.getTrades().size(); i++) {
				collectorDb.insertCollector(resultBean.getTrades().get(i), 1);
			}
		}
		// For example, if 50 rows were shown and the cache now returns 60, setSelection(50) below
		// brings row 50 to the top.
		lastCount = this.trades.size();
		String sizeLog = "-----------size1111---------" + lastCount;
		trades.clear();
		// trades now refers to the cache's list, which becomes the adapter's data.
		trades = (ArrayList<Trade>) collectorDb.queryCollectors(1);
		if (trades != null && trades.size() > 0) {
			imageLoader = ImageLoaderFactory.getImageCache(getActivity().getApplicationContext());
			adapter = new CollectorHouseListAdapter(getActivity(), trades,
					1, imageLoader, listView,
					selectable, false);
			listView.setAdapter(adapter);
			listView.setSelection(lastCount);
			listView.setOnItemClickListener(new TradeItemClickListener2(this));
			listView.setOnItemLongClickListener(new TradeItemLongClickListener(
					this));
		} else {
			// A null or empty cache result leaves the adapter unset and posts message 110 to
			// messageHandler after 300 ms.
			messageHandler.sendEmptyMessageDelayed(110, 300L);
		}

	}

	// 从远程获取收藏
	final void fetchTrades() {
		// Stops when the fragment is no longer attached, since the steps below need the activity.
		if (getActivity() == null || !isAdded()) {
			return;
		}
		if (Utils.isNetworkAvailable(getActivity())) {
			requestBean.setCity(app.getCity());
			requestBean.setToken(token);
			requestBean.setPi(pageIndex);
			// Requests 50 trades per page, refreshing city and token on each call.
			requestBean.setPs(50);
			new LoadTradesTask(this).execute();
		} else {
			// With no network nothing is requested; message 7 reaches messageHandler after 300 ms.
			messageHandler.sendEmptyMessageDelayed(7, 300L);
		}
	}
}
