/*
 * Builds the detail page's trade and lease entry panel: onCreateView inflates the layout once and
 * reads the building bean passed under "build". It shows each non-null trade and lease count
 * followed by 套 in the text_orger colour, and gives both row layouts click listeners that receive
 * this fragment.
 */
package com.calvator.milevik.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseFragment;
import com.calvator.milevik.bean.BuildingDetailResultBean;

/**
 * 详情页，历史交易和租赁按钮碎片类
 *
 */
public class ButtonFragment extends BaseFragment {	
	
	private RelativeLayout tradeLayout;
	private RelativeLayout leaseLayout;
	
	private TextView tradeCountText;
	private TextView leaseCountText;
	
	/**
	 * Replaced by the "build" argument in onCreateView; the arguments must hold that key, since
	 * the bean is used without a null check.
	 */
	BuildingDetailResultBean buildingDetail=new BuildingDetailResultBean();



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// rootView is kept between calls, so a recreated view reuses the first inflated layout,
		// its texts and its listeners.
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.button_fragment, null);		
			tradeLayout=(RelativeLayout)rootView.findViewById(R.id.tradeLayout);
			leaseLayout=(RelativeLayout)rootView.findViewById(R.id.leaseLayout);
			
			tradeCountText=(TextView)rootView.findViewById(R.id.tradeCount);
			leaseCountText=(TextView)rootView.findViewById(R.id.leaseCount);



			buildingDetail=(BuildingDetailResultBean)getArguments().get("build");
			if(buildingDetail.getTradeCount()!=null){
				tradeCountText.setText(buildingDetail.getTradeCount()+"套");
				tradeCountText.setTextColor(this.getActivity().getResources().getColor(R.color.text_orger));
			}
			if(buildingDetail.getLeaseCount()!=null){
				leaseCountText.setText(buildingDetail.getLeaseCount()+"套");
				leaseCountText.setTextColor(this.getActivity().getResources().getColor(R.color.text_orger));
			}
			tradeLayout.setOnClickListener(new TradeLayoutClickListener(this));
			leaseLayout.setOnClickListener(new LeaseLayoutClickListener(this));
			
		}
		
		return rootView;
	}



	
}
