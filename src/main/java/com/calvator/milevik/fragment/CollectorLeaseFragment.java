/*
 * Lists the user's collected leases and deletes them through a context menu, in one of two modes
 * chosen by whether a CustId is stored. With a CustId, onCreateView shows a loading screen, and
 * loadLeases sends a paged request through LoadLeaseTask. Without one, pulling is disabled and
 * refreshList shows only what DataCache holds under house kind 2. refreshList saves the current
 * result's leases into DataCache, rereads every kind-2 house, rebuilds the adapter and scrolls to
 * where the previous list ended. Deletion sends a server removal whenever a CustId exists, and
 * otherwise deletes from DataCache.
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
import com.calvator.milevik.adapter.CollectorHouseListAdapter;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.base.BaseFragment;
import com.calvator.milevik.bean.RemoveBean;
import com.calvator.milevik.bean.RemoveResult;
import com.calvator.milevik.bean.collector.HouseCollectorModel;
import com.calvator.milevik.bean.collector.Lease;
import com.calvator.milevik.bean.collector.LeaseCollectorListBean;
import com.calvator.milevik.bean.collector.LeaseCollectorListResult;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.image.ImageLoaderFactory;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectorLeaseFragment extends BaseFragment {
	PullToRefreshListView listView;
	ListView refreshableList;

	DataCache leaseDao;
	BaseApplication app;
	String token;
	private SharedPreferences prefs;
	boolean editable = false;
	/**
	 * Page index sent as Pi, starting at 1, with a fixed page size of 50.
	 */
	long page = 1;
	
	CollectorHouseListAdapter adapter;
	/**
	 * Static, so it is shared by all instances and replaced on every non-empty refreshList.
	 */
	public static ImageCache imageLoader;

	View emptyLayout;
	TextView emptyText;
	Button retryButton;

	private String custId;
	
	/**
	 * Size of the list before the latest refreshList, used as the scroll target so the view lands
	 * on the first newly added row.
	 */
	private int lastCount;
	
	LeaseCollectorListBean params = new LeaseCollectorListBean();
	LeaseCollectorListResult result = new LeaseCollectorListResult();
	ArrayList<Lease> leases = new ArrayList<Lease>();
	HashMap<String, String> requestParams = new HashMap<String, String>();
	
	RemoveBean removeParams = new RemoveBean();
	RemoveResult removeResult = new RemoveResult();
	
	public int selectedPosition;

	public CollectorLeaseFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_collector_lease,
					container, false);
			app = (BaseApplication) getActivity().getApplication();
			prefs = getActivity().getSharedPreferences("PatrolerInfo",
					Context.MODE_PRIVATE);
			token = prefs.getString("Token", "");
			String s = "-------token-------"+token;
			custId=prefs.getString("CustId", null);
			listView = (PullToRefreshListView) rootView.findViewById(R.id.lease_listview);

			emptyLayout = rootView.findViewById(R.id.emptyLayout);
			emptyText = (TextView) rootView.findViewById(R.id.emptyText);
			retryButton = (Button) rootView.findViewById(R.id.retry_button);
			
			leaseDao = new DataCache(getActivity(), app.getCity());
			// Both handlers are created before any load, because loadLeases and refreshList post
			// to loadHandler.
			loadHandler = new LeaseLoadHandler(this);

			removeHandler = new LeaseRemoveHandler(this);
			
			retryButton.setOnClickListener(new LeaseRetryClickListener(this));

			refreshableList = listView.getRefreshableView();
			listView.setPullToRefreshOverScrollEnabled(false);
			listView.setMode(Mode.PULL_FROM_END);
			listView.setOnRefreshListener(new LeaseRefreshListener(this));
			
			
			// An empty or missing CustId selects local-only mode: the pull gesture is disabled and
			// the cache is shown directly.
			if (!Utils.isNullOrEmpty(custId)) {
				BaseActivity.showLoading(true, getActivity(), R.layout.activity_container, "正在努力加载中...");
				loadLeases();
			}else{
				listView.setMode(Mode.DISABLED);
				refreshList();
			}
			
			
		}

		return rootView;

	}

	Handler loadHandler;
	Handler removeHandler;
	
	final void refreshList() {

		if(result.getLeases()!=null){
			for(int i= 0;i<result.getLeases().size();i++){
				// Each lease is cast to HouseCollectorModel and saved as house kind 2; the same 2
				// is used when reading back and in the adapter. A null list saves nothing.
				leaseDao.saveHouse((HouseCollectorModel) result.getLeases().get(i),2);
			}
		}
		// Example: 50 rows were shown and 20 more were saved, so the cache returns 70 rows and the
		// selection moves to row 50. On the first call the selection is 0.
		lastCount=leases.size();
		String s111 = "-----------size1111---------"+lastCount;
		// This empties the list object the previous adapter holds before the field is pointed at
		// the list read from the cache.
		leases.clear();
		leases =(ArrayList<Lease>) leaseDao.getHouses(2);
		if(leases!=null && leases.size()>0){
			imageLoader = ImageLoaderFactory.getImageCache(getActivity().getApplicationContext());
			adapter = new CollectorHouseListAdapter(getActivity(), leases, 2, imageLoader, refreshableList,editable,false);
			refreshableList.setAdapter(adapter);
			
			refreshableList.setSelection(lastCount);

			refreshableList.setOnItemClickListener(new LeaseItemClickListener(this));
			refreshableList
					.setOnItemLongClickListener(new LeaseItemLongClickListener(this));
		}else{
			
			// When the cache has no kind-2 houses, the adapter is left as it was and message 110
			// is posted to loadHandler after 300 ms.
			loadHandler.sendEmptyMessageDelayed(110, 300);
		}

	}
	
	final void loadLeases() {
		// Calls made after the fragment has left its activity do nothing.
		if (getActivity() == null || !isAdded())
			return;

		if (!Utils.isNetworkAvailable(getActivity())) {
			// When offline, message 7 is posted to loadHandler after 300 ms and no request is
			// sent.
			loadHandler.sendEmptyMessageDelayed(7, 300);
			return;
		}
		
		params.setCity(app.getCity());
		params.setToken(token);
		params.setPi(page);
		params.setPs(50);

		new LoadLeaseTask(this).execute();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		// Returning false while the fragment is not visible lets another fragment handle the same
		// context-menu item.
		if (!getUserVisibleHint())
			return false;

		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// The row id reported for the pressed row is used as the index into leases.
		int position = (int) menuInfo.id;
		String s = "-------position-------"+position;
		switch (item.getItemId()) {
		case 0:// 删除租房
			selectedPosition = position;
			// Any non-empty CustId sends the removal to the server. The id list holds the lease's
			// NewId only when that is non-null.
			if(!Utils.isNullOrEmpty(custId)){
				String s2 = "-------------NewId-----------"+leases.get(selectedPosition).getNewId();
				Long id = leases.get(selectedPosition).getNewId();
				removeParams.setCity(app.getCity());
				removeParams.setToken(token);
				ArrayList<Long> ids = new ArrayList<Long>();
				// Type 2 marks the removal as a lease; removeParams is reused across removals.
				removeParams.setType(2);
				if(id!=null){
					ids.add(id);
				}
				removeParams.setId(ids);
				
				if (Utils.isNetworkAvailable(getActivity())) {
					new LoadLeaseRemoveTask(this).execute();
				} else {
				
					// When offline the remove task is not run; message 7 goes to removeHandler
					// after 300 ms.
					removeHandler.sendEmptyMessageDelayed(7, 300);
				}
			}else{
				// The local delete uses the lease's getId, not NewId. The success toast shows
				// before the row is removed from the adapter, and a failed delete leaves the list
				// unchanged.
				if (leaseDao.deleteHouse(leases.get(selectedPosition).getId())) {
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

}
