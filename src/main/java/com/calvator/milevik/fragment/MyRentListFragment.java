/*
 * Lists the current user's rent publishes in a pull-to-refresh list and lets the user cancel or
 * republish one. onCreateView reads the token, customer id and client id from the "PatrolerInfo"
 * preferences, wires handlers and listeners, shows a loading indicator and calls loadList. Each
 * network call fills a request bean held in a field and starts a task given this fragment. When no
 * network is available, message 7 is sent to that call's handler after 300 ms instead. The static
 * helpers act on a fragment passed in: one builds the adapter, one appends the last loaded page,
 * one republishes the selected item.
 */
package com.calvator.milevik.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calvator.milevik.R;
import com.calvator.milevik.adapter.MyPushHouseAdapter;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.base.BaseFragment;
import com.calvator.milevik.bean.BasePublish;
import com.calvator.milevik.bean.BaseResultBean;
import com.calvator.milevik.bean.MineBean;
import com.calvator.milevik.bean.PublishCancelBean;
import com.calvator.milevik.bean.PublishListResult;
import com.calvator.milevik.bean.PublishResultBean;
import com.calvator.milevik.bean.RentBean;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fields left with package access can be read and written by the static helpers below and by other
 * classes in this package built with this fragment.
 */
public class MyRentListFragment extends BaseFragment {

	PullToRefreshListView pullListView;
	ListView listView;
	View emptyView;
	TextView emptyText;
	Button retryButton;
	String token;
	private String custId;
	String clientId;
	private SharedPreferences prefs;
	BaseApplication app;
	Handler listHandler;
	Handler cancelHandler;
	Handler rentHandler;
	boolean loading = false;
	/**
	 * Page number sent as the request's pi value, starting at 1.
	 */
	long pageIndex = 1;
	MyPushHouseAdapter adapter;
	MineBean mineRequest = new MineBean();
	/**
	 * appendPage reads this list, so it must hold the latest page before appendPage is called.
	 */
	PublishListResult listResult = new PublishListResult();
	ArrayList<BasePublish> publishes = new ArrayList<>();
	HashMap<String, String> params = new HashMap<>();
	PublishCancelBean cancelRequest = new PublishCancelBean();
	BaseResultBean baseResult = new BaseResultBean();
	/**
	 * Must be non-null before cancelPublish or submitRent runs, since both read it directly.
	 */
	BasePublish selectedPublish;
	int selectedPosition;
	RentBean rentRequest = new RentBean();
	PublishResultBean publishResult = new PublishResultBean();
	/**
	 * Set from the context menu: true for item 0 and false for item 1, just before a cancel
	 * request starts.
	 */
	boolean targetStatus = false;

	/**
	 * Refills the shared request bean with credentials, city, page index and publish type 1, then
	 * starts the list task. A null or empty custId leaves the bean's earlier customer id in place.
	 */
	final void loadList() {
		if (Utils.isNetworkAvailable(getActivity())) {
			if (!Utils.isNullOrEmpty(custId))
				mineRequest.setCustId(Utils.str2long(custId));
			mineRequest.setClientId(clientId);
			mineRequest.setCity(app.getCity());
			mineRequest.setToken(token);
			mineRequest.setPi(pageIndex);
			mineRequest.setPublishType(1);
			MyRentListTask task = new MyRentListTask(this);
			task.execute();
		} else {
			listHandler.sendEmptyMessageDelayed(7, 300);
		}
	}

	/**
	 * The customer id is converted whenever custId is not null, so an empty string also reaches
	 * Utils.str2long. The bean's earlier value is kept only when custId is null.
	 */
	private void cancelPublish() {
		cancelRequest.setCity(app.getCity());
		cancelRequest.setClientId(clientId);
		if (custId != null) {
			cancelRequest.setCustId(Utils.str2long(custId));
		}
		cancelRequest.setToken(token);
		cancelRequest.setPublishId(selectedPublish.getId());
		if (Utils.isNetworkAvailable(getActivity())) {
			MyRentCancelTask task = new MyRentCancelTask(this);
			task.execute();
		} else {
			cancelHandler.sendEmptyMessageDelayed(7, 300);
		}
	}

	// Builds the adapter over the loaded publishes and wires the list listeners.
	static void setUpAdapter(MyRentListFragment fragment) {
		// Adapter mode 1 is passed, the same number as the publish type sent in loadList.
		ArrayList<BasePublish> publishes = fragment.publishes;
		Boolean.valueOf(fragment.loading);
		FragmentActivity activity = fragment.getActivity();
		fragment.adapter = new MyPushHouseAdapter(publishes, activity, 1);
		fragment.listView.setAdapter(fragment.adapter);
		// Short taps and long presses go to listener objects that hold this fragment.
		fragment.listView.setOnItemClickListener(new MyRentItemClickListener(
				fragment));
		fragment.listView
				.setOnItemLongClickListener(new MyRentItemLongClickListener(
						fragment));
	}

	// Appends the items of the last loaded page to the adapter.
	static void appendPage(MyRentListFragment fragment) {
		// A null page list adds nothing. Each element is cast to BasePublish before it is added.
		if (fragment.listResult.getList() != null) {
			for (int i = 0; i < fragment.listResult.getList().size(); i++) {
				fragment.adapter.addPublish((BasePublish) fragment.listResult
						.getList().get(i));
			}
		}
	}

	// Republishes the selected house as a rent request.
	static void submitRent(MyRentListFragment fragment) {
		// The loading indicator is shown before the network check, so it is up on both the task
		// path and the offline message path.
		BaseActivity.showLoading(true, fragment.getActivity(),
				R.layout.loading_item, "正在努力加载中...");
		if (Utils.isNetworkAvailable(fragment.getActivity())) {
			// Copies the selected publish's building, room count, area, price, phone and
			// description into the rent request, and adds city, token and the platform tag.
			fragment.rentRequest.setClientId(fragment.clientId);
			fragment.rentRequest.setBuildingName(fragment.selectedPublish
					.getBuildingName());
			fragment.rentRequest.setBuildingId(fragment.selectedPublish
					.getBuildingId());
			fragment.rentRequest.setRoomCount(fragment.selectedPublish
					.getRoomCount());
			fragment.rentRequest.setArea(fragment.selectedPublish.getArea());
			fragment.rentRequest.setPrice(fragment.selectedPublish.getPrice());
			fragment.rentRequest.setPhone(fragment.selectedPublish.getPhone());
			fragment.rentRequest.setDescription(fragment.selectedPublish.getDescription());
			fragment.rentRequest.setCity(fragment.app.getCity());
			fragment.rentRequest.setToken(fragment.token);
			fragment.rentRequest.setPlatform("android_zf");
			MyRentSubmitTask task = new MyRentSubmitTask(fragment);
			task.execute();
		} else {
			fragment.rentHandler.sendEmptyMessageDelayed(7, 300);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The framework offers context menu selections to every fragment, so only the visible one
		// acts. Returning false lets another fragment take the event.
		if (getUserVisibleHint()) {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();
			// The row is taken from the menu info's id, not its position, and narrowed to int.
			selectedPosition = (int) info.id;
			switch (item.getItemId()) {
			case 0:
				targetStatus = true;
				cancelPublish();
				return true;
			case 1:
				targetStatus = false;
				cancelPublish();
				return true;
			default:
				return super.onContextItemSelected(item);
			}
		}
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view and everything wired below are created once; later calls reuse rootView.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_my_rent, container,
					false);
			// Mode 0 opens the preferences privately. A missing key yields null for token, custId
			// or clientId.
			prefs = getActivity().getSharedPreferences("PatrolerInfo", 0);
			token = prefs.getString("Token", null);
			custId = prefs.getString("CustId", null);
			clientId = prefs.getString("ClientId", null);
			app = (BaseApplication) getActivity().getApplication();
			pullListView = (PullToRefreshListView) rootView
					.findViewById(R.id.list_push_house);
			emptyView = rootView.findViewById(R.id.empty_parent);
			emptyText = (TextView) rootView.findViewById(R.id.text_data_empty);
			retryButton = (Button) rootView.findViewById(R.id.button_retry);
			retryButton.setOnClickListener(new MyRentRetryListener(this));
			listHandler = new MyRentListHandler(this);
			cancelHandler = new MyRentCancelHandler(this);
			rentHandler = new MyRentSubmitHandler(this);
			// The inner ListView is what receives the adapter and the item listeners in
			// setUpAdapter.
			listView = pullListView.getRefreshableView();
			pullListView.setPullToRefreshOverScrollEnabled(false);
			// BOTH enables pulling from the top and from the bottom, and both are reported to the
			// refresh listener.
			pullListView.setMode(PullToRefreshBase.Mode.BOTH);
			pullListView.setOnRefreshListener(new MyRentRefreshListener(this));
			// The indicator is shown before the first load and stays up until code outside this
			// method dismisses it.
			BaseActivity.showLoading(true, getActivity(),
					R.layout.loading_item, "正在努力加载中...");
			loadList();
		}
		return rootView;
	}
}
