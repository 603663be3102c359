/*
 * Shows house listings in a ListView with a photo, recommendation text, board and name, price with
 * unit, and a room summary. The badges shown depend on the listType given to the constructor.
 * listType 1 and 3 take the same path: room and hall counts, rounded area and floor out of floor
 * count, with tax, hot, school and urgent-sale badges. listType 2 uses a rental summary with
 * orientation and rental badges. Photos load through the given ImageCache, which the constructor
 * sets up with placeholder images, and rows are recycled through an injected holder kept in the
 * view tag.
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
import com.calvator.milevik.bean.RecommendHouse;
import com.calvator.milevik.net.ApiClient;
import com.calvator.milevik.utils.Utils;
import com.calvator.milevik.view.DisplayOptions;

import java.util.ArrayList;

//房源列表适配器
public class BuildHouseListAdapter extends BaseAdapter {

	/**
	 * Held by reference from the constructor and may be null, which getCount reports as zero.
	 */
	ArrayList<RecommendHouse> houses;

	private Context context;
	private LayoutInflater inflater;
	private DisplayOptions loadingListener;
	private ImageCache imageLoader;
	private ListView listView;
	private int listType; //2为出租房

	public BuildHouseListAdapter(Context context, ArrayList<RecommendHouse> houses,int listType, ImageCache imageLoader, ListView list) {
		super();
		this.listType = listType; 
		this.houses = houses;
		this.context = context;
		this.imageLoader = imageLoader;
		this.imageLoader.configLoadingImage(R.drawable.ic_building_default);
        this.imageLoader.configLoadFailedImage(R.drawable.ic_house_default);
        this.imageLoader.configBitmapConfig(Bitmap.Config.RGB_565 );
		this.listView = list;
		this.inflater = LayoutInflater.from(context);
		this.loadingListener = new DisplayOptions();
	}

	@Override
	public int getCount() {
		return (houses != null) ? houses.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A position past the end returns null, and with a null list every position does.
		return position < getCount() ? houses.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HouseHolder holder;
		View v = convertView;

		if (v == null) {
			v = inflater.inflate(R.layout.buildhouse_list_item, null);
			holder = new HouseHolder(this);
			ViewInjector.inject(holder, v);
			v.setTag(holder);
		} else {
			holder = (HouseHolder) v.getTag();
		}
		// A position past the end skips binding, and the recycled view is returned as it was.
		if(houses != null && houses.size() > position){
			if (!Utils.isNullOrEmpty(houses.get(position).getPic())) {
				imageLoader.display(holder.photo, ApiClient.getServerUrl() + Utils.s2m(houses.get(position).getPic()) , loadingListener);
			}else{
				// Clears any bitmap a recycled row left behind before showing the building
				// placeholder.
				holder.photo.setImageDrawable(null);
				holder.photo.setBackgroundResource(R.drawable.ic_building_default);
			}
			
			// The badge view is hidden for every row in this list.
			holder.badge.setVisibility(View.GONE);
			
			//房源推荐语
			if(houses.get(position).getHouseCommend() != null){ 
			   holder.commend.setText(houses.get(position).getHouseCommend());
			}else{
			   holder.commend.setText("");
			}
			if(houses.get(position).getBoardName() != null){
				// Board name and house name are separated by two spaces, so board B and name N
				// give "B  N".
				holder.title.setText(houses.get(position).getBoardName() + "  " + houses.get(position).getName());
			}else{
				holder.title.setText(houses.get(position).getName());
			}
			
			//价格
			if(houses.get(position).getPrice() != null){
				// Whole prices show without decimals. When toCents returns exactly
				// longValue()*100, the rounded integer is shown, so 3500 shows as 3500. Otherwise
				// the toCents result divided by 100 is shown: if it returns 35050 for 350.5, that
				// differs from 35000 and 350.5 is shown.
				long result = Utils.toCents(houses.get(position).getPrice().floatValue());
				if(result == houses.get(position).getPrice().longValue() * 100 ){
					holder.price.setText(Math.round(houses.get(position).getPrice().floatValue()) + "");
				}else{
					holder.price.setText(Utils.toCents(houses.get(position).getPrice().floatValue()) / 100f + "");
				}
				holder.priceUnit.setText(houses.get(position).getPriceUnit());
			}else{
				holder.price.setText("");
				holder.priceUnit.setText("");
			}

			//图片badge
		    switch (listType) {
            case 1:
            	holder.rentRoomInfo.setVisibility(View.GONE);
            	holder.roomInfo.setVisibility(View.VISIBLE);
        		// For example, 3 rooms, 2 halls, area 89.6, and floor 5 of 18 give "3室2厅 90㎡
        		// 5/18F".
        		holder.roomInfo.setText(houses.get(position).getRoomCount() + "室" + houses.get(position).getHollCount() + 
            			"厅 " + Math.round(houses.get(position).getArea().floatValue()) + "㎡  " + houses.get(position).getFloor() + "/" + houses.get(position).getFloorCount() + "F");
        		// The taxFree badge shows only when getIsTaxless is FALSE; null or TRUE hides it.
        		if(houses.get(position).getIsTaxless() != null && houses.get(position).getIsTaxless() == false){
        			holder.taxFree.setVisibility(View.VISIBLE);
        		}else{
        			holder.taxFree.setVisibility(View.GONE);
        		}
				// Each flag is a Boolean that may be null, and null hides its badge just as FALSE
				// does.
				if(houses.get(position).getIsHot() != null && houses.get(position).getIsHot() == true){
					holder.hot.setVisibility(View.VISIBLE);
				}else{
					holder.hot.setVisibility(View.GONE);
				}
				if(houses.get(position).getIsSchoolHouse() != null && houses.get(position).getIsSchoolHouse() == true){
					holder.school.setVisibility(View.VISIBLE);
				}else{
					holder.school.setVisibility(View.GONE);
				}
				if(houses.get(position).getIsUrgentSale() != null && houses.get(position).getIsUrgentSale() == true){
					holder.urgentSale.setVisibility(View.VISIBLE);
				}else{
					holder.urgentSale.setVisibility(View.GONE);
				}
            	break;
            case 2:
            	holder.rentRoomInfo.setVisibility(View.VISIBLE);
            	holder.roomInfo.setVisibility(View.GONE);
        		// Area is rounded, and the orientation text follows ㎡ directly with no space.
        		holder.rentRoomInfo.setText(houses.get(position).getRoomCount() + "室" + houses.get(position).getHollCount() + 
            			"厅 " + Math.round(houses.get(position).getArea().floatValue()) + "㎡" + houses.get(position).getDirect());
				if(houses.get(position).getIsHot() != null && houses.get(position).getIsHot() == true){
					holder.hot.setVisibility(View.VISIBLE);
				}else{
					holder.hot.setVisibility(View.GONE);
				}
				if(houses.get(position).getIsSchoolHouse() != null && houses.get(position).getIsSchoolHouse() == true){
					holder.school.setVisibility(View.VISIBLE);
				}else{
					holder.school.setVisibility(View.GONE);
				}
				if(houses.get(position).getIsUrgentRent() != null && houses.get(position).getIsUrgentRent() == true){
					holder.urgentRent.setVisibility(View.VISIBLE);
				}else{
					holder.urgentRent.setVisibility(View.GONE);
				}
				// The rent way picks which of the whole-rent and shared-rent badges shows; a value
				// matching neither hides both.
				if(houses.get(position).getRentWay().equals("整租")){
					holder.wholeRent.setVisibility(View.VISIBLE);
				}else{
					holder.wholeRent.setVisibility(View.GONE);
				}
				if(houses.get(position).getRentWay().equals("合租")){
					holder.sharedRent.setVisibility(View.VISIBLE);
				}else{
					holder.sharedRent.setVisibility(View.GONE);
				}
            	break;
            // Same text and badges as listType 1.
            case 3:
            	holder.rentRoomInfo.setVisibility(View.GONE);
            	holder.roomInfo.setVisibility(View.VISIBLE);
        		holder.roomInfo.setText(houses.get(position).getRoomCount() + "室" + houses.get(position).getHollCount() + 
            			"厅 " + Math.round(houses.get(position).getArea().floatValue()) + "㎡  " + houses.get(position).getFloor() + "/" + houses.get(position).getFloorCount() + "F");
        		if(houses.get(position).getIsTaxless() != null && houses.get(position).getIsTaxless() == false){
        			holder.taxFree.setVisibility(View.VISIBLE);
        		}else{
        			holder.taxFree.setVisibility(View.GONE);
        		}
				if(houses.get(position).getIsHot() != null && houses.get(position).getIsHot() == true){
					holder.hot.setVisibility(View.VISIBLE);
				}else{
					holder.hot.setVisibility(View.GONE);
				}
				if(houses.get(position).getIsSchoolHouse() != null && houses.get(position).getIsSchoolHouse() == true){
					holder.school.setVisibility(View.VISIBLE);
				}else{
					holder.school.setVisibility(View.GONE);
				}
				if(houses.get(position).getIsUrgentSale() != null && houses.get(position).getIsUrgentSale() == true){
					holder.urgentSale.setVisibility(View.VISIBLE);
				}else{
					holder.urgentSale.setVisibility(View.GONE);
				}
				break;
				default:
		    }
				
		}
		return v;
	}
}
