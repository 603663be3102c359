/*
 * Lists region prices from a HousePriceIndexResult passed in the arguments and links to
 * RecentBoughtActivity for more. onCreateView inflates once and reads result and values from the
 * arguments. It keeps the regions that have a name and gives the adapter a maximum of 1.2 times
 * the highest getHangPriceAvg value. The more row forwards the same index result and SearchParams.
 */
package com.calvator.milevik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.RelativeLayout;

import com.calvator.milevik.R;
import com.calvator.milevik.activity.RecentBoughtActivity;
import com.calvator.milevik.adapter.RegionPriceAdapter;
import com.calvator.milevik.base.BaseFragment;
import com.calvator.milevik.base.SearchParams;
import com.calvator.milevik.bean.HousePriceIndexResult;
import com.calvator.milevik.bean.RegionPrice;
import com.calvator.milevik.utils.Utils;
import com.calvator.milevik.view.UnscrollListView;

import java.util.ArrayList;
import java.util.HashMap;

public class RegionPriceFragment extends BaseFragment {
	ArrayList<RegionPrice> regionPrices = new ArrayList<RegionPrice>();
	HashMap<String,String> params = new HashMap<String, String>();
	SearchParams calcResult = new SearchParams();
	HousePriceIndexResult priceIndex = new HousePriceIndexResult();
	private UnscrollListView listView;
	private RelativeLayout moreLayout;
	private RegionPriceAdapter adapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(rootView == null)
		{
		rootView   = inflater.inflate(R.layout.fragment_region_prices, container,false);
		listView = (UnscrollListView) rootView.findViewById(R.id.fragment_region_price_lv);
		moreLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_region_price_layout);
	     Bundle bundle = getArguments();
	     priceIndex = (HousePriceIndexResult) bundle.get("result");
	     // values must hold a SearchParams. Its map is read at once, and getRentOrSale is read
	     // later, when the more row is tapped.
	     calcResult = (SearchParams) bundle.get("values");
			params = calcResult.getValues();
	     if(priceIndex != null)
	     {
	    	 regionPrices = priceIndex.getRegionPriceResult().getRegionPrices();
	    	 ArrayList<Float> priceArray = new ArrayList<Float>();
	    	 ArrayList<RegionPrice> regionArray = new ArrayList<RegionPrice>();
	    	 // Prices are collected from every region, including those without a name, while only
	    	 // named regions reach the adapter.
	    	 for(int i =0;i < regionPrices.size();i++)
	    	 {
	    		 priceArray.add(regionPrices.get(i).getHangPriceAvg());
	    		 if(regionPrices.get(i).getRegionName() != null)
	    		 {
	    			 regionArray.add(regionPrices.get(i));
	    		 }
	    		 
	    	 }
	    	 // Example: a highest price of 50000 gives 60000. If Utils.ArrayListMax throws,
	    	 // maxPrice stays at 1.
	    	 double maxPrice = 1;
	    	 try {
				maxPrice = 1.2*Utils.ArrayListMax(priceArray);
			} catch (Exception e) {
				e.printStackTrace();
			}      
	    	 Log.d("-----sdsdsdsdsd------", ""+maxPrice);
	    	  adapter = new RegionPriceAdapter(regionArray, getActivity(), maxPrice);
  		    listView.setAdapter(adapter);
  		    listView.setOnItemClickListener(new OnItemClickListener()
  			{
  				@Override
  				public void onItemClick(AdapterView<?> parent, View view,int position, long id)
  				{

  					
  				}
  				
  			});
	     }
	     // The more row is wired even when no index result was passed, and then it sends a null
	     // values entry.
	     moreLayout.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
	 			Intent i = new Intent(getActivity(), RecentBoughtActivity.class);
	 			
	 			Bundle bundle = new Bundle();
	 			bundle.putSerializable("values", priceIndex);
	 			bundle.putDouble("totalPriceNum", 0);
	 			bundle.putSerializable("calcParams", calcResult);
	 			// isrent is true exactly when getRentOrSale returns S. From here totalPriceNum is
	 			// always 0 and istotal is always true.
	 			bundle.putBoolean("isrent", calcResult.getRentOrSale().equals("S")?true:false);
	 			bundle.putBoolean("istotal", true);
	 			i.putExtras(bundle);
	 			startActivity(i);
	 			getActivity().overridePendingTransition(R.anim.slide_in_right, 0);
			}
	    	 
	     });
	   
		}
		return rootView;
	}
}
