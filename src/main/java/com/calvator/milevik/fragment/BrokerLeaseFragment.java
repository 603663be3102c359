/*
 * Lists lease listings for one customer whose id comes from the "custId" argument. loadLeases
 * shows a loading view and either starts LeaseListTask for the current page or, without network,
 * posts message 7 to LeaseListHandler after 300 ms. showLeases builds the adapter over leases and
 * adds a footer. appendLeases adds the entries in leaseListResult to that adapter, so showLeases
 * must have run first.
 */
package com.calvator.milevik.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calvator.milevik.R;
import com.calvator.milevik.adapter.HouseListAdapter;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.base.BaseFragment;
import com.calvator.milevik.bean.Lease;
import com.calvator.milevik.bean.LeaseListBean;
import com.calvator.milevik.bean.LeaseListResultBean;
import com.calvator.milevik.image.ImageLoaderFactory;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class BrokerLeaseFragment extends BaseFragment {
	View footerView;
	HouseListAdapter adapter;
	BaseApplication app;
	ListView listView;
	String token;
	private SharedPreferences prefs;
	long pageIndex = 1;
	Handler handler;
	/**
	 * Static, so every instance shares the loader most recently created by showLeases.
	 */
	public static com.lib.toolkit.ImageCache imageLoader;
	LeaseListBean leaseListBean = new LeaseListBean();
	LeaseListResultBean leaseListResult = new LeaseListResultBean();
	Long custId;
	boolean loading;
	ArrayList<Lease> leases = new ArrayList<Lease>();
	HashMap<String, String> params = new HashMap<String, String>();
	long pageSize = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.remend, container, false);
			prefs = this.getActivity().getSharedPreferences("PatrolerInfo", 0);
			token = prefs.getString("Token", "");
			String tokenLog = "-------token-------" + token;
			app = (BaseApplication) this.getActivity().getApplication();
			listView = (ListView) rootView.findViewById(R.id.listView);
			handler = new LeaseListHandler(this);
			
			Bundle bundle=getArguments();
			// Bundle.getLong returns 0 when "custId" is absent.
			custId=bundle.getLong("custId");
            loadLeases();
		}
		return rootView;
	}
	
	/**
	 * 加载数据
	 */
	final void loadLeases() {
		BaseActivity.showLoading(true, getActivity(), R.layout.common_loading, "正在努力加载中...");

		if (Utils.isNetworkAvailable(getActivity())) {
			leaseListBean.setCustId(custId);
			leaseListBean.setCity(app.getCity());
			leaseListBean.setToken(token);
			leaseListBean.setPi(pageIndex);
			// Each request carries the current UTC time as its refresh date.
			leaseListBean.setRefreshDate(Utils.GetUTCTime().toString());
			new LeaseListTask(this).execute(new Void[0]);

		} else {
			handler.sendEmptyMessageDelayed(7, 300);
		}
	}

	/**
	 * 显示房源列表，有数据时底部可点击，无数据时显示空底部
	 */
	void showLeases() {
		loading = true;
		imageLoader = ImageLoaderFactory.create(getActivity().getApplicationContext());
		String leasesLog = "-----------leases-----------" + leases;
		adapter = new HouseListAdapter(getActivity(), leases, 2, imageLoader, listView, true, false);
		// With leases a clickable "more" footer is added; without them an empty footer is added as
		// non-selectable. Both are added before setAdapter, which ListView required before API
		// level 19.
		if (leases != null && leases.size() > 0) {
			footerView = LayoutInflater.from(getActivity()).inflate(R.layout.list_footer_more, null);
			listView.addFooterView(footerView);
			footerView.setOnClickListener(new FooterClickListener(this));
		} else {
			footerView = LayoutInflater.from(getActivity()).inflate(R.layout.list_footer_empty, null);
			listView.addFooterView(footerView, null, false);
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new LeaseItemClickListener(this));
	}

	/**
	 * 追加新加载的房源
	 */
	void appendLeases() {
		// A missing or empty page leaves the list unchanged and shows the no-more-data toast.
		if (leaseListResult.getList() != null && leaseListResult.getList().size() > 0) {
			for (int i = 0; i < leaseListResult.getList().size(); i++) {
				adapter.addLease((Lease) leaseListResult.getList().get(i));
			}
			return;
		}
		ToastUtils.showToast(getActivity(), "没有更多数据了");
	}
}
