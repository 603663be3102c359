/*
 * Draws a horizontal bar chart of each region's average asking price, one row per region. Each
 * bar's width is the price scaled by widthScale within two thirds of the visible window width. Its
 * label shows the price in units of 10,000 (万) to two decimals, and the growth follows with an
 * arrow and a colour. The Context must be an Activity, because getView reads its window frame.
 */
package com.calvator.milevik.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.bean.RegionPrice;

import java.math.BigDecimal;
import java.util.ArrayList;

public class RegionPriceAdapter extends BaseAdapter {
	ArrayList<RegionPrice> regionPrices = new ArrayList<RegionPrice>();
	private LayoutInflater inflater;
	private Context context;
	/**
	 * The price that fills the whole bar span: a region whose average equals it gets a bar four
	 * sixths of the window wide.
	 */
	private double widthScale;
	public  RegionPriceAdapter(ArrayList<RegionPrice> regionPrices,Context context,double widthScale){
		super();
		this.context = context;
		this.inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.regionPrices=regionPrices;
		this.widthScale=widthScale;
	}
	@Override
	public int getCount() {
		return this.regionPrices.size();
	}

	@Override
	public Object getItem(int position) {
		if (position >= this.getCount()) {
			return null;
		}
		return this.regionPrices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RegionPriceViewHolder holder = null;
        if (convertView == null) {
        	convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.regionpriceinfo,null);
        	holder = new RegionPriceViewHolder(this, (byte) 0);
        	holder.regionName = (TextView) convertView.findViewById(R.id.regionname);
        	holder.tabBar = (RelativeLayout) convertView.findViewById(R.id.tabBar);
        	holder.priceBar = (TextView) convertView.findViewById(R.id.price);
        	holder.priceGrowth = (TextView) convertView.findViewById(R.id.pricetton);
            convertView.setTag(holder);
        } else {
              holder = (RegionPriceViewHolder)convertView.getTag();
        }
		// Rows with a null region name are left as recycled, including the bar and the growth.
		if(regionPrices.get(position).getRegionName()!=null){
			holder.regionName.setText(regionPrices.get(position).getRegionName());
			//获取当前Activity屏幕的宽度
			Rect frame = new Rect();
			((Activity)context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			
			// Integer arithmetic: a frame 1080 px wide gives 1080 * 4 / 6 = 720.
			int width = (int)(frame.width()*4/6);   
			String testWidth = "------width------"+width;  
			//手机上的蓝色柱子随宽度的变化而变化，计算绘制view的位置
			holder.priceBar.setWidth((int) (((double)width/widthScale)*(double)regionPrices.get(position).getHangPriceAvg()));
			ViewGroup.LayoutParams lp = holder.priceBar.getLayoutParams(); 
			//手机上的蓝色柱子随宽度的变化而变化，计算绘制view的位置
			lp.width = (int) (((double)width/widthScale)*regionPrices.get(position).getHangPriceAvg());
			holder.priceBar.setLayoutParams(lp);
			// Dividing by 10000 and rounding half up to two places: 34567 gives 3.4567, shown as
			// "3.46万", and 30000 shows as "3.0万".
			float price = (float)regionPrices.get(position).getHangPriceAvg()/(float)10000;
			BigDecimal bigDecimal = new BigDecimal(price);
			bigDecimal = bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP);
			holder.priceBar.setText(bigDecimal.doubleValue()+"万");
			//涨跌幅
			float priceAvgGrowth = (float)regionPrices.get(position).getHangPriceAvgGrowth();
			// Positive growth shows red with ↑. Negative growth keeps its minus sign with ↓ in
			// colour O2, such as "-1.5%↓". Zero shows "--".
			if(priceAvgGrowth!=0){
				if(priceAvgGrowth>0){
					holder.priceGrowth.setText(priceAvgGrowth+"%↑");
					holder.priceGrowth.setTextColor(context.getResources().getColor(R.color.red));
				}else{
				    holder.priceGrowth.setText(priceAvgGrowth+"%↓");
				    holder.priceGrowth.setTextColor(context.getResources().getColor(R.color.O2));
				   }
			}else{
				holder.priceGrowth.setText("--");
				holder.priceGrowth.setTextColor(context.getResources().getColor(R.color.O2));
			   }
	      }
        
        return convertView;
	}

}
