/*
 * Shows the user's saved entries of type New in a list and lets the user delete them from a
 * context menu. When a CustId is stored, onCreateView shows a loading indicator and fetchNews
 * fills requestBean and starts LoadNewsTask. Without a CustId, showLocalNews fills the list from
 * the local DataCache under collector type 3. Deletion follows the same split: it goes to
 * RemoveNewsTask when a CustId is stored and to the local cache otherwise. The handler, task and
 * listener objects built here all receive this fragment and work through its shared fields, such
 * as news, adapter, resultBean and removeBean.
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
import com.calvator.milevik.bean.collector.New;
import com.calvator.milevik.bean.collector.NewCollectorListBean;
import com.calvator.milevik.bean.collector.NewCollectorListResult;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.image.ImageLoaderFactory;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectorNewFragment extends BaseFragment {

	PullToRefreshListView refreshListView;

	View emptyView;
	TextView emptyText;
	Button retryButton;

	ListView listView;
	boolean selectable = false;

	/**
	 * Page number that fetchNews copies into requestBean. It starts at the first page.
	 */
	long pageIndex = 1;

	String token;
	private SharedPreferences prefs;
	private String custId;
	public static ImageCache imageLoader;

	NewCollectorListBean requestBean = new NewCollectorListBean();
	NewCollectorListResult resultBean = new NewCollectorListResult();
	private int newCount;
	CollectorHouseListAdapter adapter;
	ArrayList<New> news = new ArrayList<New>();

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
		// The view is built only once and cached in rootView, so a later call returns the same
		// list, adapter and handlers without inflating or fetching again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.house_collector_list,
					container, false);
			app = (BaseApplication) getActivity().getApplication();
			prefs = getActivity().getSharedPreferences("PatrolerInfo",
					Context.MODE_PRIVATE);
			token = prefs.getString("Token", "");
			String tokenLog = "-------token-------" + token;
			// CustId defaults to null, and both null and empty select the local-only mode, here
			// and again when deleting.
			custId = prefs.getString("CustId", null);
			refreshListView = (PullToRefreshListView) rootView
					.findViewById(R.id.house_collector_pullListView);
			emptyView = (View) rootView.findViewById(R.id.empty_view);
			emptyText = (TextView) rootView.findViewById(R.id.empty_text);
			retryButton = (Button) rootView.findViewById(R.id.retry_btn);

			collectorDb = new DataCache(getActivity(), app.getCity());

			messageHandler = new NewsHandler(this);
			deleteHandler = new NewsDeleteHandler(this);
			retryButton.setOnClickListener(new NewsRetryClickListener(this));

			listView = refreshListView.getRefreshableView();

			refreshListView.setPullToRefreshOverScrollEnabled(false);
			// Only pulling past the last row triggers the refresh listener; the top of the list
			// has no pull gesture.
			refreshListView.setMode(Mode.PULL_FROM_END);
			refreshListView.setOnRefreshListener(new NewsRefreshListener(this));

			if (!Utils.isNullOrEmpty(custId)) {
				BaseActivity.showLoading(true, getActivity(),
						R.layout.custom_progress_layout, "正在努力加载中...");
				fetchNews();
			} else {
				// The local list has no paging, so the pull gesture is switched off entirely.
				refreshListView.setMode(Mode.DISABLED);
				showLocalNews();
			}

		}
		return rootView;
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Context menu selections are offered to every attached fragment, so only the one
		// currently visible to the user acts on them.
		if (getUserVisibleHint()) {
			// The row id from the menu info is used directly as an index into news, so the
			// adapter's item ids must equal list positions.
			int position = (int) ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).id;
			String positionLog = "-------position-------" + position;
			switch (item.getItemId()) {
			case 0:
				selectedPosition = position;
				if (!Utils.isNullOrEmpty(custId)) {
					String newIdLog = "-------------NewId-----------"
							+ news.get(selectedPosition).getNewId();
					Long id = news.get(selectedPosition).getNewId();
					removeBean.setCity(app.getCity());
					removeBean.setToken(token);
					ArrayList<Long> ids = new ArrayList<Long>();
					// Type 3 is the same collector type under which these entries are stored in
					// and read from the local cache.
					removeBean.setType(3);
					// A null server id leaves the id list empty, and the remove request is still
					// prepared and sent.
					if (id != null) {
						ids.add(id);
					}
					removeBean.setId(ids);
					if (Utils.isNetworkAvailable(getActivity())) {
						new RemoveNewsTask(this).execute();
					} else {
						// With no network, no request is made; message 7 is posted to
						// deleteHandler after 300 ms.
						deleteHandler.sendEmptyMessageDelayed(7, 300L);
					}

				} else {

					// Local mode deletes by the entry's cache id from getId, not by the server id
					// from getNewId used above.
					boolean result = collectorDb.deleteCollector(news.get(selectedPosition)
							.getId());
					if (result) {
						ToastUtils.showToast(getActivity(), "删除成功");
						// The row leaves the adapter only after the cache reports success, so the
						// screen and the cache stay in step.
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
	final void showLocalNews() {
		// Any entries held in resultBean are first written to the cache as type 3, so the reload
		// below includes them. A null list writes nothing.
		if (resultBean.getNews() != null) {
			for (int i = 0; i < resultBean.getNews().size(); i++) {
				collectorDb.insertCollector(resultBean.getNews().get(i), 3);
			}
		}
		newCount = this.news.size();
		String sizeLog = "-----------size1111---------" + newCount;
		news.clear();
		// news is replaced by the cache's list, so the adapter built below holds that list, not
		// the one cleared above.
		news = (ArrayList<New>) collectorDb.queryCollectors(3);
		// A null or empty result sets no adapter and instead posts message 110 to messageHandler
		// after 300 ms.
		if (news != null && news.size() > 0) {
			imageLoader = ImageLoaderFactory.getImageCache(getActivity().getApplicationContext());
			adapter = new CollectorHouseListAdapter(getActivity(), news,
					3, imageLoader, listView,
					selectable, false);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new NewItemClickListener(this));
			listView.setOnItemLongClickListener(new NewItemLongClickListener(
					this));
		} else {
			messageHandler.sendEmptyMessageDelayed(110, 300L);
		}

	}

	// 从远程获取收藏
	final void fetchNews() {
		// Returns early once the fragment is detached, because the steps below need the activity
		// for the network check and the task.
		if (getActivity() == null || !isAdded()) {
			return;
		}
		if (Utils.isNetworkAvailable(getActivity())) {
			requestBean.setCity(app.getCity());
			requestBean.setToken(token);
			requestBean.setPi(pageIndex);
			// Asks for 50 entries per page. City and token are set again on every call, so a
			// changed city is picked up.
			requestBean.setPs(50);
			new LoadNewsTask(this).execute();
		} else {
			// With no network nothing is sent; message 7 goes to messageHandler after 300 ms.
			messageHandler.sendEmptyMessageDelayed(7, 300L);
		}
	}

}
