/*
 * Shows the building section of a house detail page, taken from the fragment arguments.
 * onCreateView binds the views once, reads the type and its matching result bean from the
 * arguments, and hands the bean to fillBuildInfo. That method first fills the rows every type
 * shares: name, average price, schools and address. It then fills the rows of the given type and
 * loads a map image from the bean's coordinates. Last, it attaches click listeners that each
 * receive the fragment and the bean.
 */
package com.calvator.milevik.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.toolkit.ScreenInfo;
import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseFragment;
import com.calvator.milevik.bean.HouseDetailResultBean;
import com.calvator.milevik.bean.LeaseDetailResultBean;
import com.calvator.milevik.bean.NewDetailResultBean;
import com.calvator.milevik.bean.TradeDetailResultBean;
import com.calvator.milevik.utils.Utils;
import com.calvator.milevik.utils.mapUtils;

public class HouseBuildInfoFragment extends BaseFragment {
	
    private TextView buildingNameText,avgPriceText,tradeCountText,tradeTitleText,schoolText,addressText;
    private TextView houseLifeText,projectAreaText,propertyFeeText,propertyCompanyText,developerText,titleText;
    private RelativeLayout buildingNameLayout,tradeCountLayout,schoolLayout,addressLayout;
    private RelativeLayout tradeLayout,houseLifeLayout,projectAreaLayout,propertyFeeLayout,
                           propertyCompanyLayout,developerLayout;
    private ImageView mapIcon,mapImage;
    private RelativeLayout mapLayout;
    
	/**
	 * Copied from the type argument: 1 for second-hand sale, 2 for lease, 3 for a new building.
	 * fillBuildInfo switches on it again to choose the section and the cast.
	 */
	int houseType;
	/**
	 * These start as empty beans until onCreateView replaces the one matching houseType with the
	 * bean from the arguments.
	 */
	TradeDetailResultBean tradeDetail=new TradeDetailResultBean();			
	LeaseDetailResultBean leaseDetail=new LeaseDetailResultBean();	
	NewDetailResultBean newDetail=new NewDetailResultBean();	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// Views and content are set up only while rootView is still null, so a recreated view is
		// reused without reading the arguments again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.h_buildinfo_fragment, container, false);			
			buildingNameLayout=(RelativeLayout)rootView.findViewById(R.id.hbi_buildingnameLayout);
			buildingNameText=(TextView)rootView.findViewById(R.id.hsb_buildingnameText);
			avgPriceText=(TextView)rootView.findViewById(R.id.hsb_avgpriceText);
			tradeCountLayout=(RelativeLayout)rootView.findViewById(R.id.hbi_tradecountLayout);
			tradeCountText=(TextView)rootView.findViewById(R.id.hsb_tradecountText);
			tradeLayout=(RelativeLayout)rootView.findViewById(R.id.hbi_tradeLayout);
			tradeTitleText=(TextView)rootView.findViewById(R.id.hsb_tradeTitle);
			schoolLayout=(RelativeLayout)rootView.findViewById(R.id.hsb_schoolLayout);
			schoolText=(TextView)rootView.findViewById(R.id.hsb_schoolText);
			addressLayout=(RelativeLayout)rootView.findViewById(R.id.hbi_addressLayout);
			addressText=(TextView)rootView.findViewById(R.id.hsb_addressText);
			mapIcon=(ImageView)rootView.findViewById(R.id.hbi_map_icon);
			mapImage=(ImageView)rootView.findViewById(R.id.hbi_map_image);
			mapLayout=(RelativeLayout)rootView.findViewById(R.id.hbi_mapLayout);
			houseLifeLayout=(RelativeLayout)rootView.findViewById(R.id.hbi_houseLifeLayout);
			houseLifeText=(TextView)rootView.findViewById(R.id.hbi_houseLifeText);
			projectAreaLayout=(RelativeLayout)rootView.findViewById(R.id.hbi_projectAreaLayout);
			projectAreaText=(TextView)rootView.findViewById(R.id.hbi_projectAreaText);
			propertyFeeLayout=(RelativeLayout)rootView.findViewById(R.id.hbi_propertyFeeLayout);
			propertyFeeText=(TextView)rootView.findViewById(R.id.hbi_propertyFeeText);
			propertyCompanyLayout=(RelativeLayout)rootView.findViewById(R.id.hbi_propertyCompanyLayout);
			propertyCompanyText=(TextView)rootView.findViewById(R.id.hbi_propertyCompanyText);
			developerLayout=(RelativeLayout)rootView.findViewById(R.id.hbi_developerLayout);
			developerText=(TextView)rootView.findViewById(R.id.hbi_developerText);
			titleText=(TextView)rootView.findViewById(R.id.hbi_titleText);
			 
			// The arguments hold an int type and a values bean whose class must match it, or the
			// cast fails. A type outside 1 to 3 fills nothing and attaches no click listeners.
			Bundle bundle=getArguments();
			houseType=(Integer) bundle.getInt("type");			
          
			switch(houseType){
				case 1:
					tradeDetail=(TradeDetailResultBean)bundle.get("values");
					fillBuildInfo(tradeDetail);
					break;
				case 2:
					leaseDetail=(LeaseDetailResultBean)bundle.get("values");
					fillBuildInfo(leaseDetail);
					break;
				case 3:
					newDetail=(NewDetailResultBean)bundle.get("values");
					fillBuildInfo(newDetail);
					break;
			}
		}
		return rootView;
	}
	
	private void fillBuildInfo(HouseDetailResultBean houseDetail){
			//填建筑信息
       	  if (houseDetail.getBuildingName()!=null){
		      buildingNameText.setText(houseDetail.getBuildingName());
		  }	

          // A missing or non-positive average price hides the price text.
          if (houseDetail.getBuildAvgPrice()!=null&&(houseDetail.getBuildAvgPrice()>0)){
        	  // The value from Utils.toCents is compared with the whole-number part times 100,
        	  // which is 850000 for 8500.0. If they match, the rounded whole number is printed.
        	  // Otherwise avgPrice / 100 is shown as a float with decimals.
        	  long avgPrice=Utils.toCents(houseDetail.getBuildAvgPrice());
        	  
        	  long longPrice=houseDetail.getBuildAvgPrice().longValue()*100;
        	
		      if (longPrice==avgPrice){
		    	  avgPriceText.setText(Math.round(houseDetail.getBuildAvgPrice())+"元/㎡");
		      }else{
		    	  avgPriceText.setText(avgPrice/(float)100+"元/㎡");
		      }
		 
		  }else{		
		     avgPriceText.setVisibility(View.GONE);			
		  }	
          
		  if (houseDetail.getSchoolNames()!=null){
			  // Comma-separated school names are shown separated by spaces. With none, the whole
			  // school row is hidden.
			  schoolText.setText("学区："+houseDetail.getSchoolNames().replace(",", " "));		
		  }else{
			  schoolLayout.setVisibility(View.GONE);
		  }	
		  
		  // Region and board come before the address when present: region, two spaces and address
		  // without a board, single spaces with one. A null address leaves the text and its row as
		  // laid out.
		  if (houseDetail.getAddress()!=null){		  
              if (houseDetail.getRegionName()!=null){
            	  if (houseDetail.getBoardName()==null){
				  addressText.setText("地址："+houseDetail.getRegionName()+"  "+houseDetail.getAddress());
            	  }else{
            		  addressText.setText("地址："+houseDetail.getRegionName()+" "+houseDetail.getBoardName()+" "+houseDetail.getAddress());  
            	  }	
		      }else{
		    	  addressText.setText("地址："+houseDetail.getAddress());
		      }	  
		  }		  	  
		  
		  // The type-specific part casts the same bean back to its subclass, so houseDetail must
		  // be the class that matches houseType.
		  switch(houseType){
		     case 1:
		    	 tradeDetail=(TradeDetailResultBean)houseDetail;
		    	 
		    	 // Only trade details show the trade row; lease details show only the count row.
		    	 tradeLayout.setVisibility(View.VISIBLE);
			     tradeCountLayout.setVisibility(View.VISIBLE);
		    	  
		    	  // A null or zero count shows 0 sets rather than hiding the row.
		    	  if ((tradeDetail.getTradeAcount()!=null)&&tradeDetail.getTradeAcount()>0){
		    		  tradeCountText.setText("在售二手房："+tradeDetail.getTradeAcount()+"套");
		    	  }else{
		    		  tradeCountText.setText("在售二手房："+"0套");
		    	  }	
		    	  break;
		    	  
		     case 2:
		    	 leaseDetail=(LeaseDetailResultBean)houseDetail;
			      
			     tradeCountLayout.setVisibility(View.VISIBLE);			      
			     if ((leaseDetail.getLeaseAcount()!=null)&&leaseDetail.getLeaseAcount()>0){
				    tradeCountText.setText("在售出租房："+leaseDetail.getLeaseAcount()+"套");
			     }else{
			         tradeCountText.setText("在售出租房："+"0套");
			     }	
                 break;
		     case 3:
		    	 newDetail=(NewDetailResultBean)houseDetail;
		    	 
		    	 // Each new-building row is made visible only when its value is present, and the
		    	 // fee row also needs a value above 0. Otherwise each row keeps its layout
		    	 // visibility.
		    	 if (newDetail.getHouseLife()!=null){
		    		 houseLifeLayout.setVisibility(View.VISIBLE);		 
		    		 houseLifeText.setText("产权："+newDetail.getHouseLife()+"年");
		    	 }	 
		    	 
		    	 if (newDetail.getProjectArea()!=null){	    		 
		    		 projectAreaLayout.setVisibility(View.VISIBLE);
		    		 projectAreaText.setText("建筑面积："+newDetail.getProjectArea());
		    	 }	 
		    	 
		    	 if (newDetail.getFixManagePrice()!=null&&(newDetail.getFixManagePrice()>0.0)){
		    		 propertyFeeLayout.setVisibility(View.VISIBLE);		 
		    		 propertyFeeText.setText("物业费："+newDetail.getFixManagePrice()+"元/平方米/年");
		    	 }	 
		    	 
		    	 if (newDetail.getMatialComp()!=null){
		    		 propertyCompanyLayout.setVisibility(View.VISIBLE);
		    		 propertyCompanyText.setText("物业公司："+newDetail.getMatialComp());
		    	 }
		    	 
		    	 if (newDetail.getDevelopCompany()!=null){
		    		 developerLayout.setVisibility(View.VISIBLE);
		    		 developerText.setText("开发公司："+newDetail.getDevelopCompany());
		    	 }	 
		    	 break;
		  }	  
		    	
		  // gis holds two numbers split at the comma. The part before goes to lb and the part
		  // after goes to la, and both are passed to mapUtils.mapUrl.
		  if (houseDetail.getGis()!=null){		  
			  double lb=Utils.str2double(Utils.stringAgo(houseDetail.getGis(), ","));	 
			  double la=Utils.str2double(Utils.stringAfter(houseDetail.getGis(), ","));

			  // The map width is the screen width capped at 1024, and the height is half of that.
			  // A 1440-pixel screen asks for 1024 × 512, and a 720-pixel one for 720 × 360.
			  int width=ScreenInfo.getInstance(getActivity()).getScreenWidth();
			  
			  if (width>1024)
				  width=1024;
			  
			  int height=width/2;	
			  String mapUrl=mapUtils.mapUrl(lb,la,width,height);
			  
			  Utils.showmap(mapUrl, mapImage, getActivity());
		  }else{
			  // Without coordinates, both the map row and its icon are hidden.
			  mapLayout.setVisibility(View.GONE);
			  mapIcon.setVisibility(View.GONE);
		  }	
		  
		  // Each listener gets this fragment and the same bean, so a click acts on the detail
		  // shown. The listeners are attached even to rows hidden above.
		  buildingNameLayout.setOnClickListener(new BuildNameClickListener(HouseBuildInfoFragment.this, houseDetail));
		  tradeCountLayout.setOnClickListener(new TradeCountClickListener(HouseBuildInfoFragment.this, houseDetail));
		  addressLayout.setOnClickListener(new AddressClickListener(HouseBuildInfoFragment.this, houseDetail));
		  mapLayout.setOnClickListener(new MapClickListener(HouseBuildInfoFragment.this, houseDetail));
		  tradeLayout.setOnClickListener(new TradeLayoutClickListener2(HouseBuildInfoFragment.this, houseDetail));		  
	}	
}
