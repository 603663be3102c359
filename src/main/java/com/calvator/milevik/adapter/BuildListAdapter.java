/*
 * Shows buildings in a ListView with a photo, name, region and board, distance, average price,
 * listing-price trend, and counts of resale and rental listings. Photos load through the given
 * ImageCache, which the constructor sets up with placeholder images and RGB_565. Rows are recycled
 * through an injected holder stored in the view tag. Each branch sets its text or visibility both
 * ways, so values from a reused row are always replaced.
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
import com.calvator.milevik.bean.Building;
import com.calvator.milevik.net.ApiClient;
import com.calvator.milevik.utils.Utils;
import com.calvator.milevik.view.DisplayOptions;

import java.util.ArrayList;

//楼盘列表适配器
public class BuildListAdapter extends BaseAdapter {

	ArrayList<Building> buildings;

	private Context context;
	private LayoutInflater inflater;
	private DisplayOptions loadingListener;
	private boolean enabled;

	private ImageCache imageLoader;
	private ListView listView;
	protected int selectedPosition = -1;

	/**
	 * enabled is unboxed into the boolean field, so it must not be null.
	 */
	public BuildListAdapter(Context context, ArrayList<Building> buildings, ImageCache imageLoader, ListView list,Boolean enabled) {
		this.buildings = buildings;
		this.context = context;
		this.imageLoader = imageLoader;
		this.imageLoader.configLoadingImage(R.drawable.ic_building_default);
        this.imageLoader.configLoadFailedImage(R.drawable.ic_house_default);
        this.imageLoader.configBitmapConfig(Bitmap.Config.RGB_565 );
		this.listView = list;
		this.enabled = enabled;
		this.inflater = LayoutInflater.from(context);
		this.loadingListener = new DisplayOptions();
	}

	/**
	 * Appends to the caller's list without calling notifyDataSetChanged.
	 */
	public final void addBuilding(Building building) {
		ArrayList<Object> tmp = new ArrayList<Object>();
		buildings.add(building);
	}

	@Override
	public int getCount() {
		return buildings.size();
	}

	@Override
	public Object getItem(int position) {
		return position < getCount() ? buildings.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BuildHolder holder;
		View v = convertView;
		if (v == null) {
			v = inflater.inflate(R.layout.buildlist_item, null);
			holder = new BuildHolder(this);
			ViewInjector.inject(holder, v);
			v.setTag(holder);
		} else {
			holder = (BuildHolder) v.getTag();
		}
		// A position past the end skips binding, and the recycled view is returned unchanged.
		if (buildings != null && buildings.size() > position) {
			if (!Utils.isNullOrEmpty(buildings.get(position).getPhoto())) {
				imageLoader.display(holder.photo, ApiClient.getServerUrl() + Utils.s2m(buildings.get(position).getPhoto()), loadingListener);
			}else{
				// Clears any bitmap a recycled row left before showing the building placeholder.
				holder.photo.setImageDrawable(null);
				holder.photo.setBackgroundResource(R.drawable.ic_building_default);
			}
			if (buildings.get(position).getBuildingName() != null) {
				holder.name.setText(buildings.get(position).getBuildingName());
			}else{
				holder.name.setText("");
			}
			// Region and board appear as "R B". A missing part is replaced by "-", giving "- B" or
			// "R -", and "--" shows when both are missing.
			if (buildings.get(position).getRegionName() != null && buildings.get(position).getBoardName() != null) {
				holder.region.setText(buildings.get(position).getRegionName() + " " + buildings.get(position).getBoardName());
			} else if (buildings.get(position).getRegionName() == null && buildings.get(position).getBoardName() != null) {
				holder.region.setText("- " + buildings.get(position).getBoardName());
			} else if (buildings.get(position).getRegionName() != null && buildings.get(position).getBoardName() == null) {
				holder.region.setText(buildings.get(position).getRegionName() + " -");
			} else {
				holder.region.setText("--");
			}
			// Distance appears only when positive and is rounded to one decimal. For example,
			// 2.345 gives round(23.45) = 23, then 2.3, shown as "2.3km"; zero or below hides it.
			if (buildings.get(position).getDist() > 0) {
				double dist = (Math.round(buildings.get(position).getDist() * 10)) / 10.0;
				holder.distance.setText(dist + "km");
				holder.distance.setVisibility(View.VISIBLE);
			} else {
				holder.distance.setVisibility(View.GONE);
			}
			// An average price of zero or below shows a dashed placeholder instead of a number.
			if (buildings.get(position).getBuildAvgPrice() > 0) {
				holder.avgPrice.setText("均价 " + buildings.get(position).getBuildAvgPrice() + " 元/平方");
			} else {
				holder.avgPrice.setText("均价  -- 元/平方");
			}
			// A positive rate shows in red with an up arrow, and a negative one in green with a
			// down arrow. Zero or null shows "--" in green, so a recycled row never keeps the
			// previous colour.
			if (buildings.get(position).getHangRate() != null) {
				Double hangRate = buildings.get(position).getHangRate();
				if(hangRate != 0){
					if(hangRate > 0){
						holder.hangRate.setText(hangRate + "%" + "↑");
						holder.hangRate.setTextColor(context.getResources().getColor(R.color.red));
					}else{
						holder.hangRate.setText(hangRate + "%" + "↓");
						holder.hangRate.setTextColor(context.getResources().getColor(R.color.green));
					}
				}else{
					holder.hangRate.setText("--");
					holder.hangRate.setTextColor(context.getResources().getColor(R.color.green));
				}
			}else{
				holder.hangRate.setText("--");
				holder.hangRate.setTextColor(context.getResources().getColor(R.color.green));
			}
			// A null count and a count of zero or below both display as zero.
			if (buildings.get(position).getTradeCount() != null && buildings.get(position).getTradeCount() > (long)0) {
				holder.tradeCount.setText("二手房(" + buildings.get(position).getTradeCount()+")");
			} else {
				holder.tradeCount.setText("二手房(0)");
			}
			if (buildings.get(position).getLeaseCount() != null && buildings.get(position).getLeaseCount() > (long)0) {
				holder.leaseCount.setText("出租房(" + buildings.get(position).getLeaseCount()+")");
			} else {
				holder.leaseCount.setText("出租房(0)");
			}
		}
		return v;
	}
}
