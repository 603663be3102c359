/*
 * Binds collector house rows for three listing kinds chosen by houseType: 1 reads the list as
 * Trade, 2 as Lease, 3 as New. The caller's list is kept by reference and cast in getView to the
 * subtype that houseType names, so the element class must match the houseType given to the
 * constructor. getView reuses build_housecollector_item rows through a HouseViewHolder kept as the
 * view tag, fills the price for every type, then fills photo, description, location, unit, info
 * line and badges inside the matching branch.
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
import com.calvator.milevik.bean.collector.HouseCollectorModel;
import com.calvator.milevik.bean.collector.Lease;
import com.calvator.milevik.bean.collector.New;
import com.calvator.milevik.bean.collector.Trade;
import com.calvator.milevik.net.ApiClient;
import com.calvator.milevik.utils.Utils;
import com.calvator.milevik.view.DisplayOptions;

import java.util.ArrayList;
import java.util.List;

public class CollectorHouseListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private DisplayOptions displayOptions;
    /**
     * Wildcard list: elements are read here only as HouseCollectorModel or through the houseType
     * cast, and removeItem removes by index.
     */
    ArrayList<? extends HouseCollectorModel> houses;
    private Context context;
    private ListView listView;
    private boolean editable;
    /**
     * Selects the getView branch; any value other than 1, 2 or 3 fills only the price text.
     */
    private int houseType;
	private ImageCache imageLoader;
	private boolean showBadge=false;
	
    public CollectorHouseListAdapter(Context context,ArrayList<? extends HouseCollectorModel> trades,int houseType,ImageCache imageLoader,
    		ListView listView,Boolean editable,Boolean showBadge){
    	this.houseType=houseType;
    	this.houses=trades;
    	this.context=context;
    	this.imageLoader=imageLoader;
    	// Same placeholders as the building list: nofang while loading, nofang_s when loading
    	// fails.
    	imageLoader.configLoadingImage(R.drawable.nofang);
    	imageLoader.configLoadFailedImage(R.drawable.nofang_s);
    	imageLoader.configBitmapConfig(Bitmap.Config.RGB_565);
		this.listView=listView;
		this.editable=editable;
		inflater= LayoutInflater.from(context);
		this.showBadge=showBadge;
    }
    public void removeItem(int i){
    	houses.remove(i);
        notifyDataSetChanged();
    }
   
	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView asks for no rows.
		return houses!=null?houses.size():0;
	}

	@Override
	public Object getItem(int position) {
		return position>=getCount()?null:houses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HouseViewHolder viewHolder=null;
		if (convertView == null) {
			convertView=this.inflater.inflate(R.layout.build_housecollector_item, null);
            viewHolder=new HouseViewHolder();
            
            HouseViewHolder holder=viewHolder;
            ViewInjector.inject(holder, convertView);
            convertView.setTag(viewHolder);
		} else {
			viewHolder = (HouseViewHolder) convertView.getTag();
		}
		if (houses!=null&&houses.size()>position) {
			// Price uses the whole-number test: a refPrice of 120.0, with toCents giving 12000,
			// prints "120", while a cents value of 12050 prints "120.5".
			if(Utils.toCents(houses.get(position).getRefPrice())==houses.get(position).getRefPrice().longValue()*100){
				viewHolder.priceText.setText(Math.round(houses.get(position).getRefPrice())+"");
			}else{
				viewHolder.priceText.setText(Utils.toCents(houses.get(position).getRefPrice()) / 100f+"");
			}
			// Trade and lease info lines share one slot; each branch shows its own line and hides
			// the other so a recycled row never shows both.
			if(houseType==1){
				viewHolder.leaseInfoText.setVisibility(View.GONE);
				viewHolder.tradeInfoText.setVisibility(View.VISIBLE);
				List<Trade> trades=new ArrayList<Trade>();
				// The cast is unchecked, so a list of another subtype fails only when its elements
				// are read as Trade below.
				trades=(ArrayList<Trade>) houses;
				// The info line holds rooms, halls, rounded area and floor over floor count, e.g.
				// 3, 2, 89.6, 5 and 18 give "3室2厅 90㎡  5/18F".
				viewHolder.tradeInfoText.setText(trades.get(position).getRoomCount()+"室"+trades.get(position).getHollCount()+"厅 "
						+Math.round(trades.get(position).getBldgArea())+"㎡  "
						+trades.get(position).getFloor()+"/"+trades.get(position).getFloorCount()+"F");
				if(!Utils.isNullOrEmpty(trades.get(position).getPics())){
					imageLoader.display(viewHolder.photoImg, ApiClient.getServerUrl() + Utils.s2m(trades.get(position).getPics()),displayOptions);
				}else{
					viewHolder.photoImg.setImageDrawable(null);
					viewHolder.photoImg.setBackgroundResource(R.drawable.nofang);
				}
				
				if(trades.get(position).getHouseCommend()!=null){
					viewHolder.commendText.setText(trades.get(position).getHouseCommend());
				}else{
					viewHolder.commendText.setText("");
				}
				if(trades.get(position).getBoardName()!=null){
					// With a board name the board and building are joined by two spaces; without
					// one only the building name shows.
					viewHolder.locationText.setText(trades.get(position).getBoardName()+"  "+trades.get(position).getBuildingName());
				}else{
					viewHolder.locationText.setText(trades.get(position).getBuildingName());
				}
				viewHolder.extraInfoText.setVisibility(View.GONE);
				viewHolder.priceUnitText.setText(trades.get(position).getPriceUnit());
				//设置免契标识
				if(trades.get(position).getIsTaxless()!=null&&trades.get(position).getIsTaxless()==false){
					// The tax tag appears only when isTaxless is explicitly false; null hides it
					// just as true does.
					viewHolder.taxTag.setVisibility(View.VISIBLE);
				}else{
					viewHolder.taxTag.setVisibility(View.GONE);
				}
				//设置热门标识
				if(trades.get(position).getIsHot()!=null&&trades.get(position).getIsHot()==true){
					
					// The hot, school and urgent badges show only when their flag is explicitly
					// true; null and false both hide them.
					viewHolder.hotTag.setVisibility(View.VISIBLE);
				}else{
					viewHolder.hotTag.setVisibility(View.GONE);
				}
				String tag="------IsSchoolHouse--------"+trades.get(position).getIsSchoolHouse();
				//设置学区标识
				if(trades.get(position).getIsSchoolHouse()!=null&&trades.get(position).getIsSchoolHouse()==true){
					viewHolder.schoolTag.setVisibility(View.VISIBLE);
				}else{
					viewHolder.schoolTag.setVisibility(View.GONE);
				}
				//设置急售标识
				if(trades.get(position).getIsUrgentSale()!=null&&trades.get(position).getIsUrgentSale()==true){
					viewHolder.urgentSaleTag.setVisibility(View.VISIBLE);
				}else{
					viewHolder.urgentSaleTag.setVisibility(View.GONE);
				}
				
			}else if(houseType==2){
				viewHolder.leaseInfoText.setVisibility(View.VISIBLE);
				viewHolder.tradeInfoText.setVisibility(View.GONE);
				// Lease rows use the lease info line, whose last field is getDirect rather than
				// the floor, e.g. "2室1厅 60㎡  " followed by that value.
				List<Lease> lease=(ArrayList<Lease>) houses;
				
				if(!Utils.isNullOrEmpty(lease.get(position).getPics())){
					imageLoader.display(viewHolder.photoImg, ApiClient.getServerUrl() + Utils.s2m(lease.get(position).getPics()),displayOptions);
				}else{
					viewHolder.photoImg.setImageDrawable(null);
					viewHolder.photoImg.setBackgroundResource(R.drawable.nofang);
				}
				
				if(lease.get(position).getHouseCommend()!=null){
					viewHolder.commendText.setText(lease.get(position).getHouseCommend());
				}else{
					viewHolder.commendText.setText("");
				}
				if(lease.get(position).getBoardName()!=null){
					viewHolder.locationText.setText(lease.get(position).getBoardName()+"  "+lease.get(position).getBuildingName());
				}else{
					viewHolder.locationText.setText(lease.get(position).getBuildingName());
				}
				viewHolder.extraInfoText.setVisibility(View.GONE);
				viewHolder.priceUnitText.setText(lease.get(position).getPriceUnit());
				viewHolder.leaseInfoText.setText(lease.get(position).getRoomCount()+"室"+lease.get(position).getHollCount()+"厅 "
						+(Math.round(lease.get(position).getBldgArea()))+"㎡  "+lease.get(position).getDirect());
				
				//设置热租标识
				if(lease.get(position).getIsHot()!=null&&lease.get(position).getIsHot()==true){
					
					viewHolder.hotTag.setVisibility(View.VISIBLE);
				}else{
					viewHolder.hotTag.setVisibility(View.GONE);
				}
				//设置学区标识
				if(lease.get(position).getIsSchoolHouse()!=null&&lease.get(position).getIsSchoolHouse()==true){
					viewHolder.schoolTag.setVisibility(View.VISIBLE);
				}else{
					viewHolder.schoolTag.setVisibility(View.GONE);
				}
				//设置急租标识
				if(lease.get(position).getIsUrgentRent()!=null&&lease.get(position).getIsUrgentRent()==true){
					viewHolder.urgentRentTag.setVisibility(View.VISIBLE);
				}else{
					viewHolder.urgentRentTag.setVisibility(View.GONE);
				}
				//设置整租标识
				if(lease.get(position).getRentWay()!=null&&lease.get(position).getRentWay().equals("整租")){
					// The whole-rent and shared-rent badges compare rentWay with two different
					// literals, so at most one of them shows, and a null or other value hides
					// both.
					viewHolder.wholeRentTag.setVisibility(View.VISIBLE);
				}else{
					viewHolder.wholeRentTag.setVisibility(View.GONE);
				}
				//设置合租标识
				if(lease.get(position).getRentWay()!=null&&lease.get(position).getRentWay().equals("合租")){
					viewHolder.sharedRentTag.setVisibility(View.VISIBLE);
				}else{
					viewHolder.sharedRentTag.setVisibility(View.GONE);
				}
			}else if(houseType==3){
				viewHolder.leaseInfoText.setVisibility(View.GONE);
				viewHolder.tradeInfoText.setVisibility(View.VISIBLE);
				// New-home rows use the same unchecked cast and the trade info line format, floor
				// over floor count included.
				List<New> news=(ArrayList<New>) houses;
				if(!Utils.isNullOrEmpty(news.get(position).getPics())){
					imageLoader.display(viewHolder.photoImg, ApiClient.getServerUrl() + Utils.s2m(news.get(position).getPics()),displayOptions);
				}else{
					viewHolder.photoImg.setImageDrawable(null);
					viewHolder.photoImg.setBackgroundResource(R.drawable.nofang);
				}
				
				if(news.get(position).getHouseCommend()!=null){
					viewHolder.commendText.setText(news.get(position).getHouseCommend());
				}else{
					viewHolder.commendText.setText("");
				}
				if(news.get(position).getBoardName()!=null){
					viewHolder.locationText.setText(news.get(position).getBoardName()+"  "+news.get(position).getBuildingName());
				}else{
					viewHolder.locationText.setText(news.get(position).getBuildingName());
				}
				viewHolder.extraInfoText.setVisibility(View.GONE);
				viewHolder.priceUnitText.setText(news.get(position).getPriceUnit());
				viewHolder.tradeInfoText.setText(news.get(position).getRoomCount()+"室"+news.get(position).getHollCount()+"厅 "+Math.round(news.get(position).getBldgArea())+"㎡  "+news.get(position).getFloor()+"/"+news.get(position).getFloorCount()+"F");
			}
		}
		return convertView;
	}
	
}
