/*
 * Shows a list of recommended houses taken from a detail bean passed in the arguments, and opens a
 * detail page when a row is tapped. onCreateView inflates once, reads type from the arguments and
 * uses it to choose which bean class to read under values. setupList then binds houses to a
 * BuildHouseListAdapter and installs the click handler, which passes the same type on.
 */
package com.calvator.milevik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.lib.toolkit.ImageCache;
import com.calvator.milevik.R;
import com.calvator.milevik.activity.NewDetailPageActivity;
import com.calvator.milevik.adapter.BuildHouseListAdapter;
import com.calvator.milevik.base.BaseFragment;
import com.calvator.milevik.bean.LeaseDetailResultBean;
import com.calvator.milevik.bean.NewDetailResultBean;
import com.calvator.milevik.bean.RecommendHouse;
import com.calvator.milevik.bean.TradeDetailResultBean;
import com.calvator.milevik.image.ImageLoaderFactory;
import com.calvator.milevik.view.UnscrollListView;

import java.util.ArrayList;
import java.util.HashMap;

public class RecommentFragment extends BaseFragment {
	TradeDetailResultBean tradeDetail = new TradeDetailResultBean();
	LeaseDetailResultBean leaseDetail = new LeaseDetailResultBean();
	NewDetailResultBean newDetail = new NewDetailResultBean();
	HashMap<String,String> params = new HashMap<String, String>();
	/**
	 * Rows of the list. It stays empty when type is not 1, 2 or 3, and in that case setupList is
	 * never called.
	 */
	ArrayList<RecommendHouse> houses = new ArrayList<RecommendHouse>();
	private TextView titleText;
	private UnscrollListView listView;
	/**
	 * Static, so the cache created by the latest setupList call is shared by every instance of
	 * this fragment.
	 */
	public static ImageCache imageLoader;
	private BuildHouseListAdapter adapter;
	int type;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(rootView == null)
		{
		rootView   = inflater.inflate(R.layout.fragment_round_container, container,false);
		listView = (UnscrollListView) rootView.findViewById(R.id.lv_round_container);
		titleText = (TextView)rootView.findViewById(R.id.tv_round_container_title);
		
			Bundle bundle = getArguments();
			// Types 1, 2 and 3 expect a TradeDetailResultBean, a LeaseDetailResultBean and a
			// NewDetailResultBean under values. A bean of another class there fails the cast.
			type = bundle.getInt("type");
			switch(type)
			{
			case 1:
			{
				tradeDetail = (TradeDetailResultBean) bundle.get("values");
				houses = tradeDetail.getRecommentList();
			    setupList();			    
				break;
			}
			case 2:
			{
				leaseDetail = (LeaseDetailResultBean) bundle.get("values");
				houses = leaseDetail.getRecommentList();
			    setupList();
				break;
			}
			case 3:
			{
				newDetail = (NewDetailResultBean) bundle.get("values");
				houses = newDetail.getRecommentList();
			    setupList();
				break;
			}
			}
			
		}
		return rootView;
	}
	/**
	 * Must run after listView and houses are set, since both the adapter and the click handler
	 * read them.
	 */
	private void setupList()
	{

		imageLoader = ImageLoaderFactory.getImageCache(getActivity().getApplicationContext());
		adapter = new BuildHouseListAdapter(getActivity(), houses,type,imageLoader,listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id)
			{

					// Every row opens NewDetailPageActivity with this fragment's type. The house id
					// goes under the key "postion", and the detail page must read it with the same
					// spelling.
					Intent intent = new Intent(getActivity(),NewDetailPageActivity.class);
					Bundle bundle = new Bundle();
					bundle.putLong("postion",  houses.get(position).getId());
					bundle.putInt("type",  type);
					intent.putExtras(bundle);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.slide_in_right, 0);

			}
			
		});
	}
}
