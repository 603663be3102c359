/*
 * Binds a list of Building items to build_housecollectorlist_item rows showing photo, name, region
 * and board, average price, listing rate trend and sale and rental counts. It keeps the caller's
 * list by reference, recycles rows through a BuildingViewHolder stored as the view tag, and sets
 * each shown field in getView so reused rows carry nothing over.
 */
package com.calvator.milevik.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lib.toolkit.ImageCache;
import com.lib.toolkit.ViewInjector;
import com.calvator.milevik.R;
import com.calvator.milevik.bean.collector.Building;
import com.calvator.milevik.net.ApiClient;
import com.calvator.milevik.utils.Utils;
import com.calvator.milevik.view.DisplayOptions;

import java.util.ArrayList;

public class CollectorBuildListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private DisplayOptions displayOptions;
    ArrayList<Building> buildings;
    protected int customModulePosition=-1;
    private Context context;
    private ListView listView;
    private boolean showCounts;
	private ImageCache imageLoader;
    
    public CollectorBuildListAdapter(Context context,ArrayList<Building> buildings,ImageCache imageLoader,
    		ListView listView,Boolean showCounts){
    	this.buildings=buildings;
    	this.context=context;
    	this.imageLoader=imageLoader;
    	// The loading and failure placeholders differ: nofang while loading, nofang_s on failure,
    	// and nofang again as background when a building has no photo path.
    	imageLoader.configLoadingImage(R.drawable.nofang);
    	imageLoader.configLoadFailedImage(R.drawable.nofang_s);
    	imageLoader.configBitmapConfig(Bitmap.Config.RGB_565);
		this.listView=listView;
		this.showCounts=showCounts;
		inflater= LayoutInflater.from(context);
		displayOptions=new DisplayOptions();
    }
    /**
     * Removes by index and refreshes immediately; an index outside 0..size-1 throws from
     * ArrayList.remove.
     */
    public void removeItem(int i){
        buildings.remove(i);
        notifyDataSetChanged();
    }
   
	@Override
	public int getCount() {
		return buildings.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the count yield null rather than throwing.
		return position>=getCount()?null:buildings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BuildingViewHolder viewHolder=null;
		// Only a fresh inflation builds and injects a holder; recycled rows recover theirs from
		// the tag.
		if (convertView == null) {
            convertView=this.inflater.inflate(R.layout.build_housecollectorlist_item, null);
            viewHolder=new BuildingViewHolder();
            
            BuildingViewHolder holder=viewHolder;
            ViewInjector.inject(holder, convertView);
            convertView.setTag(viewHolder);
		} else {
			viewHolder = (BuildingViewHolder) convertView.getTag();
		}
		if (null != buildings&&buildings.size()>position) {
			if(!Utils.isNullOrEmpty(buildings.get(position).getPhoto())){
    			imageLoader.display(viewHolder.photoImg, ApiClient.getServerUrl() + Utils.s2m(buildings.get(position).getPhoto()),displayOptions);
    		}else{
    			// Clearing the drawable keeps a recycled row from showing the previous building's
    			// photo above the placeholder.
    			viewHolder.photoImg.setImageDrawable(null);
    			viewHolder.photoImg.setBackgroundResource(R.drawable.nofang);
    		}
			if(buildings.get(position).getBuildingName()!=null){
				viewHolder.nameText.setText(buildings.get(position).getBuildingName());
			}else{
				viewHolder.nameText.setText("");
			}
			
			// Region and board combine as "region board" when both are set and as the board alone
			// when only the region is null; any case with a null board, e.g. region set but board
			// null, shows "--".
			if(buildings.get(position).getRegionName()!=null&&buildings.get(position).getBoardName()!=null)
			{
				viewHolder.regionText.setText(buildings.get(position).getRegionName()+" "+buildings.get(position).getBoardName());
			}else if(buildings.get(position).getRegionName()==null&&buildings.get(position).getBoardName()!=null)
			{
				viewHolder.regionText.setText(buildings.get(position).getBoardName());
			}else{
				viewHolder.regionText.setText("--");
			}
				// The floor line is hidden for every row in this list.
				viewHolder.floorText.setVisibility(View.GONE);
			// Prices at or below zero show the dash placeholder. A price prints as a rounded whole
			// number when toCents matches longValue()*100, e.g. 5000.0 with 500000 on both sides;
			// otherwise the cents value is divided by 100f, so 512345 prints as 5123.45.
			if(buildings.get(position).getBuildAvgPrice()>0){
				if(Utils.toCents(buildings.get(position).getBuildAvgPrice()) ==buildings.get(position).getBuildAvgPrice().longValue()*100){
					viewHolder.avgPriceText.setText(Math.round(buildings.get(position).getBuildAvgPrice())+" 元/平方");
				}else{
					viewHolder.avgPriceText.setText(Utils.toCents(buildings.get(position).getBuildAvgPrice())/100f+" 元/平方");
				}
			}else{
				viewHolder.avgPriceText.setText("均价  -- 元/平方");
			}
			
			// Positive rates show an up arrow in red and negative ones a down arrow in light gray,
			// e.g. -1.5 gives "-1.5%↓"; zero and null both show "--" in light gray, and the color
			// is set in every branch because a recycled row keeps its last color.
			if(buildings.get(position).getHangRate()!=null){
				Double change=buildings.get(position).getHangRate();
				if(change!=0){
		            if(change>0){
		            	viewHolder.hangRateText.setText(change+"%↑");
		            	viewHolder.hangRateText.setTextColor(context.getResources().getColor(R.color.red));
		            }else{
		            	viewHolder.hangRateText.setText(change+"%↓");
		            	viewHolder.hangRateText.setTextColor(context.getResources().getColor(R.color.hu_light_gray));
		            }
				}else{
					viewHolder.hangRateText.setText("--");
					viewHolder.hangRateText.setTextColor(context.getResources().getColor(R.color.hu_light_gray));
				}
			}else{
				viewHolder.hangRateText.setText("--");
				viewHolder.hangRateText.setTextColor(context.getResources().getColor(R.color.hu_light_gray));
			}
            
			// Null and non-positive counts both show 0 in the label, so a negative count never
			// appears.
			if(buildings.get(position).getTradeCount()!=null&&buildings.get(position).getTradeCount()>0){
				viewHolder.tradeCountText.setText("二手房("+buildings.get(position).getTradeCount()+")");
			}else{
				viewHolder.tradeCountText.setText("二手房(0)");
			}
			
			if(buildings.get(position).getLeaseCount()!=null&&buildings.get(position).getLeaseCount()>0){
				viewHolder.leaseCountText.setText("出租房("+buildings.get(position).getLeaseCount()+")");
			}else{
				viewHolder.leaseCountText.setText("出租房(0)");
			}
			
		} 
		return convertView;
	}
	
}
