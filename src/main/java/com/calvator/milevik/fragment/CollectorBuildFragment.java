/*
 * Lists the user's collected buildings and deletes them through a context menu, working in one of
 * two modes chosen by whether a CustId is stored. With a CustId, onCreateView shows a loading
 * screen, and loadBuildings sends a paged request through BuildingLoadTask. Without one, pulling
 * is disabled and refreshList shows only what DataCache holds. refreshList saves any buildings in
 * the current result into DataCache and reloads the full cached list. It then rebuilds the adapter
 * and scrolls to where the previous list ended. Deletion runs BuildingLoadRemoveTask for
 * server-side entries and deletes from DataCache for local ones.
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
import com.calvator.milevik.adapter.CollectorBuildListAdapter;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.base.BaseFragment;
import com.calvator.milevik.bean.RemoveBean;
import com.calvator.milevik.bean.RemoveResult;
import com.calvator.milevik.bean.collector.Building;
import com.calvator.milevik.bean.collector.BuildingCollectorListBean;
import com.calvator.milevik.bean.collector.BuildingCollectorListResult;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.image.ImageLoaderFactory;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class CollectorBuildFragment extends BaseFragment {
	PullToRefreshListView listView;
	ListView refreshableList;

	DataCache buildingDao;
	BaseApplication app;
	private String token;
	private SharedPreferences prefs;
	boolean editable = false;
	/**
	 * Page index sent as Pi, starting at 1, with a fixed page size of 50.
	 */
	long page = 1;
	
	CollectorBuildListAdapter adapter;
	/**
	 * Static, so it is shared by all instances and replaced on every non-empty refreshList.
	 */
	public static ImageCache imageLoader;

	View emptyLayout;
	TextView emptyText;
	Button retryButton;

	String custId;
	/**
	 * Size of the list before the latest refreshList; it becomes the scroll target, so the view
	 * lands on the first newly added row.
	 */
	private int lastCount=0;
	BuildingCollectorListBean params = new BuildingCollectorListBean();
	BuildingCollectorListResult result = new BuildingCollectorListResult();
	ArrayList<Building> buildings = new ArrayList<Building>();
	HashMap<String, String> requestParams = new HashMap<String, String>();
	
	RemoveBean removeParams = new RemoveBean();
	RemoveResult removeResult = new RemoveResult();
	
	public int selectedPosition;

	public CollectorBuildFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_collector_build,
					container, false);
			app = (BaseApplication) getActivity().getApplication();
			prefs = getActivity().getSharedPreferences("PatrolerInfo",
					Context.MODE_PRIVATE);
			token = prefs.getString("Token", "");
			String s = "-------token-------"+token;
			custId=prefs.getString("CustId", null);
			listView = (PullToRefreshListView) rootView.findViewById(R.id.build_listview);

			emptyLayout = rootView.findViewById(R.id.emptyLayout);
			emptyText = (TextView) rootView.findViewById(R.id.emptyText);
			retryButton = (Button) rootView.findViewById(R.id.retry_button);
			
			buildingDao = new DataCache(getActivity(), app.getCity());
			loadHandler = new BuildingLoadHandler(this);

			removeHandler = new BuildingRemoveHandler(this);
			
			retryButton.setOnClickListener(new BuildingRetryClickListener(this));

			refreshableList = listView.getRefreshableView();
			listView.setPullToRefreshOverScrollEnabled(false);
			listView.setMode(Mode.PULL_FROM_END);
			listView.setOnRefreshListener(new BuildingRefreshListener(this));
			// An empty or missing CustId means local-only mode: there is no request and no
			// pull-to-load, and the cache is shown directly.
			if (!Utils.isNullOrEmpty(custId)) {
				BaseActivity.showLoading(true, getActivity(), R.layout.activity_container, "正在努力加载中...");
				loadBuildings();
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

		// Result buildings are written into DataCache first, so the cache becomes the single
		// source for the list that follows; a null list saves nothing.
		if(result.getBuildings()!=null){
			for(int i= 0;i<result.getBuildings().size();i++){
				buildingDao.saveBuilding((Building) result.getBuildings().get(i));
			}
		}
		// Example: 50 rows were shown and 20 more were saved, so the cache returns 70 rows and the
		// selection moves to row 50. On the first call the list is empty and the selection is 0.
		lastCount=buildings.size();
		String s111 = "-----------size1111---------"+lastCount;
		// This empties the list object the previous adapter holds, and then the field points to
		// the cache's new list.
		buildings.clear();
		buildings = buildingDao.getBuildings();
		if(buildings!=null && buildings.size()>0){
			imageLoader = ImageLoaderFactory.getImageCache(getActivity().getApplicationContext());
			adapter = new CollectorBuildListAdapter(getActivity(), buildings, imageLoader, refreshableList,editable);
			refreshableList.setAdapter(adapter);
			
			refreshableList.setSelection(lastCount);

			refreshableList.setOnItemClickListener(new BuildingItemClickListener(this));
			refreshableList
					.setOnItemLongClickListener(new BuildingItemLongClickListener(this));
		}else{
			
			// When the cache has no buildings, the adapter is left as it was and message 110 is
			// posted to loadHandler after 300 ms.
			loadHandler.sendEmptyMessageDelayed(110, 300);
		}

	}
	
	final void loadBuildings() {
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
		
		new BuildingLoadTask(this).execute();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		if (!getUserVisibleHint())
			return false;

		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// The row id reported for the pressed row is used as the index into buildings.
		int position = (int) menuInfo.id;
		String s = "-------position-------"+position;
		switch (item.getItemId()) {
		case 0:
			selectedPosition = position;
			
			// Removal goes to the server only when a CustId is stored and the building has a
			// NewId; any other building is removed only from DataCache.
			if(!Utils.isNullOrEmpty(custId) &&buildings.get(selectedPosition).getNewId()!=null){
				String s2 = "-------------NewId-----------"+buildings.get(selectedPosition).getNewId();
				
				Long id = buildings.get(selectedPosition).getNewId();
				removeParams.setCity(app.getCity());
				removeParams.setToken(token);
				ArrayList<Long> ids= new ArrayList<Long>();
				// Type 4 marks the removal as a building. The id list carries the single NewId,
				// and removeParams is reused across removals.
				removeParams.setType(4);
				if(id!=null){
					ids.add(id);
				}
				removeParams.setId(ids);
				if (Utils.isNetworkAvailable(getActivity())) {
					new BuildingLoadRemoveTask(this).execute();
				} else {
				
					// When offline the remove task is not run; message 7 goes to removeHandler
					// after 300 ms.
					removeHandler.sendEmptyMessageDelayed(7, 300);
				}
			}else{
				// The row leaves the adapter only after DataCache reports a successful delete; a
				// failed delete leaves the list unchanged and shows the retry toast.
				if (buildingDao.deleteBuilding(buildings.get(selectedPosition).getId())) {
					
					
					adapter.removeItem(selectedPosition);
					
					
					ToastUtils.showToast(getActivity(), "删除成功");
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
