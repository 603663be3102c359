/*
 * Lists the leases of one building in a pull-to-refresh list. onCreateView reads the token and the
 * building id, wires the empty-view retry button and the refresh listener, and shows the loading
 * dialog. It then calls loadLeases and initAdapter. loadLeases fills requestBean with building,
 * city, token, page and UTC time, then starts BuildLeaseLoadTask, or posts a delayed retry to
 * BuildLeaseHandler when offline. initAdapter binds a HouseListAdapter over the leases list to the
 * inner ListView, and appendLeases adds resultBean's entries to that adapter, so it needs
 * initAdapter to have run.
 */
package com.calvator.milevik.fragment;

import android.app.Activity;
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
import com.calvator.milevik.bean.Lease;
import com.calvator.milevik.bean.LeaseListBean;
import com.calvator.milevik.bean.LeaseListResultBean;
import com.calvator.milevik.image.ImageLoaderFactory;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class BuildLeaseFragment extends BaseFragment {

	// whether data is loaded, passed to the adapter
	boolean loaded = false;
	/**
	 * Static, so one token is shared by all instances and overwritten by each onCreateView.
	 */
	public static String token;

	BaseApplication app;
	public static ImageCache imageLoader;
	Handler retryHandler;
	private SharedPreferences prefs;
	TextView emptyText;
	Button retryButton;
	View emptyView;
	/**
	 * Page number sent with each request; the retry button resets it to 1.
	 */
	long pageIndex = 1;
	PullToRefreshListView pullListView;
	private ListView listView;
	HouseListAdapter adapter;
	LeaseListBean requestBean = new LeaseListBean();
	LeaseListResultBean resultBean = new LeaseListResultBean();
	ArrayList<Lease> leases = new ArrayList<Lease>();
	HashMap<String, String> params = new HashMap<String, String>();
	Long buildId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A retained rootView is returned unchanged, so the views are set up and the first load
		// starts only once per instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.build_lease, container, false);
			prefs = getActivity().getSharedPreferences("PatrolerInfo",
					Activity.MODE_PRIVATE);
			token = prefs.getString("Token", "");
			String message = "-------token-------" + token;
			app = (BaseApplication) getActivity().getApplication();

			pullListView = (PullToRefreshListView) rootView
					.findViewById(R.id.pull_refresh_list);
			emptyView = rootView.findViewById(2131230785);
			emptyText = (TextView) rootView.findViewById(R.id.empty_text);
			retryButton = (Button) rootView.findViewById(R.id.empty_btn);
			// The retry button reloads from the first page, but unlike the first load it does not
			// show the loading dialog.
			retryButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					pageIndex = 1;
					loadLeases();
				}
			});
			retryHandler = new BuildLeaseHandler(this);

			// getLong yields 0 when the "buildId" argument is missing; getArguments() itself must
			// be non-null.
			buildId = getArguments().getLong("buildId");
			// The adapter and item clicks go on this inner ListView, not on the pull-to-refresh
			// wrapper.
			listView = pullListView.getRefreshableView();

			pullListView.setPullToRefreshOverScrollEnabled(false);
			// Mode.BOTH allows refreshing from both the top and the bottom of the list, and both
			// reach BuildLeaseRefreshListener.
			pullListView.setMode(Mode.BOTH);
			pullListView.setOnRefreshListener(new BuildLeaseRefreshListener(this));

			// show progressbar before list view shows data
			BaseActivity.showLoading(true, getActivity(),
					R.layout.loading_dialog, "正在努力加载中...");
			loadLeases();
			// The adapter is created right after the load is started in the same call, so it
			// exists before appendLeases can use it.
			initAdapter();
		}
		return rootView;
	}

	/**
	 * init adapter and item click
	 */
	final void initAdapter() {
		imageLoader = ImageLoaderFactory.getImageCache(getActivity()
				.getApplicationContext());
		// loaded is passed by value, so the adapter keeps the value it had here, false in this
		// class.
		adapter = new HouseListAdapter(getActivity(), leases, 2, imageLoader,
				listView, loaded, false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new BuildLeaseItemClickListener(this));
	}

	/**
	 * load data of lease list
	 */
	final void loadLeases() {
		// judge whether network is available
		if (Utils.isNetworkAvailable(getActivity())) {
			requestBean.setBuildingId(buildId);
			requestBean.setCity(app.getCity());
			requestBean.setToken(token);
			requestBean.setPi(pageIndex);
			requestBean.setRefreshDate(Utils.GetUTCTime().toString());
			// The request bean is reused, so each call overwrites the previous page and refresh
			// date.
			new BuildLeaseLoadTask(this).execute();
		} else {
			// network not available, retry shortly
			retryHandler.sendEmptyMessageDelayed(7, 300);
		}
	}

	/**
	 * append the loaded leases to the adapter
	 */
	static void appendLeases(BuildLeaseFragment fragment) {
		// A null list adds nothing, and an empty one skips the loop; unlike the trade list, no
		// toast is shown either way.
		if (fragment.resultBean.getList() != null) {
			for (int i = 0; i < fragment.resultBean.getList().size(); i++) {
				// Each entry is cast to Lease, so the list must hold only Lease objects.
				fragment.adapter.addLease((Lease) fragment.resultBean.getList()
						.get(i));
			}
		}
	}

}
