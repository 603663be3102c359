/*
 * Shows the user's saved buy or rent requests, one row each: a type label, the region and board,
 * and a summary of rooms, area and price. Rows are recycled through a holder whose four TextViews
 * are looked up once by id. removeItem refreshes the ListView itself. resetWith swaps in a new
 * one-item list and does not notify.
 */
package com.calvator.milevik.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.activity.HomeActivity;
import com.calvator.milevik.bean.BaseReq;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;

public class MyHouseAdapter extends BaseAdapter {

	/**
	 * Holds the caller's list until resetWith replaces it with one of its own.
	 */
	ArrayList<BaseReq> items = new ArrayList<BaseReq>();
	HomeActivity activity;
	ListView listView;
	LayoutInflater inflater;
	Long userId;

	public MyHouseAdapter(HomeActivity activity,
			ArrayList<BaseReq> items,
			ListView listView,Long userId) {
		this.activity = activity;
		this.listView = listView;
		this.items = items;
		inflater = LayoutInflater.from(activity);
		this.userId = userId;
	}

	/** 删除单个购房需求 */
	public final void removeItem(int position) {
		// Also removes from the caller's list while it is shared. An out-of-range position throws
		// IndexOutOfBoundsException.
		items.remove(position);
		notifyDataSetChanged();
	}

	/** 重置购房需求的信息 */
	public final void resetWith(BaseReq baseReq) {
		// After this the caller's list is no longer touched. The ListView is not notified, so the
		// caller must call notifyDataSetChanged.
		items = new ArrayList<BaseReq>();
		items.add(baseReq);
		
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		if (position >= this.getCount()) {
			return null;
		}
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyHouseViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.myhouseinfo, null);
			holder = new MyHouseViewHolder();
			holder.houseType = (TextView) convertView.findViewById(R.id.housetype);
			holder.houseName = (TextView) convertView.findViewById(R.id.housename);
			holder.houseInfo = (TextView) convertView.findViewById(R.id.houseinfo);
			holder.deleteButton = (TextView) convertView.findViewById(R.id.btnDelete);
			convertView.setTag(holder);
		} else {
			holder = (MyHouseViewHolder) convertView.getTag();
		}

		
		// A recycled row left scrolled sideways is moved back to x = 0 before it is reused.
		if(convertView.getScrollX()>0)
        {
        	convertView.scrollTo(0, 0);
        }
		
		if(items == null||items.size()<=position){
												
			return convertView;
		}
			//购房标签
		   if(items.get(position).getType() == 0){
			 // Type 0 is labelled as buying and 1 as renting. Any other value leaves the recycled
			 // label text.
			 holder.houseType.setText("买房");
			}else if(items.get(position).getType()==1){
			 holder.houseType.setText("租房");
			}
			 // A null board name shows only the region name; otherwise it shows "region-board".
			 if(items.get(position).getBoardName()!=null){
					holder.houseName.setText(items.get(position).getRegionName()+"-"+items.get(position).getBoardName());
			        }else{
			     holder.houseName.setText(items.get(position).getRegionName());
			        }
			 //户型+面积+价格
			 String price;
			 // Only the lower price bound is shown, and it must not be null. A whole value such as
			 // 200.0 shows "200"; otherwise toCents / 100.0f is used.
			 if(Utils.toCents(items.get(position).getLowPrice().floatValue())==(items.get(position).getLowPrice().longValue()*100)){
				  price = Math.round(items.get(position).getLowPrice().floatValue())+"";
			 }else{
				  price = Utils.toCents(items.get(position).getLowPrice().floatValue())/100.0f+"";
			 }
			 
				if(items.get(position).getType() == 0){
					// The area is cut to an int before Math.round, so 89.9 shows as 89. Buy
					// requests end in 万 and rent requests in 元.
					holder.houseInfo.setText(items.get(position).getRoomCount()+"室/"+Math.round(items.get(position).getLowArea().intValue())+"平米"+"/"+price+"万");
				}else if(items.get(position).getType()==1){
					holder.houseInfo.setText(items.get(position).getRoomCount()+"室/"+Math.round(items.get(position).getLowArea().intValue())+"平米"+"/"+price+"元");
				}
				// The delete button is always hidden in this list.
				holder.deleteButton.setVisibility(View.GONE);


		return convertView;
	}

}
