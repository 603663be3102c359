/*
 * Lists the user's published listings, one row each with the building name, the time since
 * creation and a one-line summary. The constructor's type only picks the price unit: 0 means a
 * sale in 万, and any other value means a monthly rent in 元/月. Rows are recycled through a holder
 * that ViewInjector fills from mypushhouseinfo.
 */
package com.calvator.milevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lib.toolkit.ViewInjector;
import com.calvator.milevik.R;
import com.calvator.milevik.bean.BasePublish;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;

public class MyPushHouseAdapter extends BaseAdapter {
	
	/**
	 * The constructor replaces this list with the caller's list, which the adapter then shares.
	 */
	ArrayList<BasePublish> items = new ArrayList<BasePublish>();
	private Context context;
    private int type;
	private LayoutInflater inflater;
	
	 public MyPushHouseAdapter(ArrayList<BasePublish> items, Context context, int type) {
			super();
			this.context = context;
			this.inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.items = items;
		    this.type=type;
		}
	 
	 	/** 删除单个推荐委托 */
		public final void removeItem(int position) {
			// Also removes from the caller's list. An out-of-range position throws
			// IndexOutOfBoundsException.
			items.remove(position);
			notifyDataSetChanged();
		}
		/** 添加单个推荐委托 */
		public final void addPublish(BasePublish b) {
		 // Appends to the shared list without notifying the ListView, so the caller must call
		 // notifyDataSetChanged.
		 ArrayList<BasePublish> basePublishes=new ArrayList<BasePublish>();
		 basePublishes = this.items;
		 basePublishes.add(b);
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
		MyPushHouseViewHolder holder = null;
        if (convertView == null) {
        	convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.mypushhouseinfo,null);
        	holder = new MyPushHouseViewHolder(this);
        	ViewInjector.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
              holder = (MyPushHouseViewHolder)convertView.getTag();
        }
       
      //小区名称
        if(items.get(position).getBuildingName()!=null){
        	holder.buildingName.setText(items.get(position).getBuildingName());
        }else{
        	// A null building name shows "--" so a recycled row doesn't keep an old name.
        	holder.buildingName.setText("--");
        }
        
      //发布时间
        if(!Utils.isNullOrEmpty(items.get(position).getCreateTime())
        		&&!Utils.isNullOrEmpty(Utils.stringAgo(items.get(position).getCreateTime(),"T"))){
        	// Utils.stringAgo is called with "T" once for the check and once for the text. An
        	// empty result, like an empty create time, falls back to "--".
        	holder.createTime.setText(Utils.stringAgo(items.get(position).getCreateTime(),"T"));
        }else{
        	holder.createTime.setText("--");
        }
        
      //内容
        String text = "";
        // Each part is added only when its value is non-null, so missing fields drop out. 3 rooms,
        // area 89.6 and price 150.0 with type 0 give "3室, 90平米, 报价150万 ", then the phone in
        // parentheses.
        if(items.get(position).getRoomCount()!=null){
        	text+=items.get(position).getRoomCount()+"室, ";
        }
        if(items.get(position).getArea()!=null){
        	text+=Math.round(items.get(position).getArea().floatValue())+"平米, ";
        }
        if(items.get(position).getPrice()!=null){
        	String price;
        	// Whole prices such as 150.0 print as "150"; others print toCents / 100.0f.
        	if(Utils.toCents(items.get(position).getPrice().floatValue())==(items.get(position).getPrice().longValue()*100)){
        		price = Math.round(items.get(position).getPrice().floatValue())+"";
        	}else{
        		price = Utils.toCents(items.get(position).getPrice().floatValue())/100.0f+"";
        	}
        	if (type == 0) {
				text+="报价"+price+"万 ";
			} else {
				text+="报价"+price+"元/月 ";
			}
        }
        if(items.get(position).getPhone()!=null){
        	text+="("+items.get(position).getPhone()+")";
        }
        if(items.get(position).getDescription()!=null){
        	// The description follows a Chinese full stop after everything else.
        	text+="。"+items.get(position).getDescription();
        }
        holder.content.setText(text);
       
        
        return convertView;
	}
}
