/*
 * Shows the houses of one HouseList as rows inside a chat message, each with a photo, title, room
 * layout, area, price and floor text. ChatMsgAdapter builds and caches one of these per house
 * message. Each construction reconfigures the static image loader with the same cache folder,
 * placeholders and RGB_565 setting that ChatMsgAdapter uses. getCount, getItem and getView all
 * read houseList.getHouses(), so that list must not be null.
 */
package com.milevik.plugin.message.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.milevik.plugin.message.R;
import com.calvator.milevik.net.ApiClient;
import com.milevik.plugin.message.model.House;
import com.milevik.plugin.message.model.HouseList;
import com.calvator.milevik.image.ImageLoaderFactory;
import com.milevik.plugin.message.utils.StorageUtils;

public class RecommendHouseListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private HouseList houseList;

	/** 图片缓存回调 */
	private com.lib.toolkit.DefaultLoadCallback imageCallback;
	
	/**
	 * These are static, so every new instance replaces them for all instances.
	 */
	private static Context context;
	private static ColorDrawable transparentDrawable;
	public static com.lib.toolkit.ImageCache imageLoader;

	public RecommendHouseListAdapter(Context context, HouseList houses) {
		RecommendHouseListAdapter.context = context.getApplicationContext();
		inflater = LayoutInflater.from(context);
		imageCallback = new HouseImageCallback(this);
		this.houseList = houses;

		String cacheDir = StorageUtils.getCachePath(context) + "/cache";
		imageLoader = ImageLoaderFactory.create(context.getApplicationContext(), cacheDir);
		imageLoader.configLoadingImage(R.drawable.house_default);
		imageLoader.configLoadFailedImage(R.drawable.image_none);
		imageLoader.configBitmapConfig(Bitmap.Config.RGB_565);
		transparentDrawable = new ColorDrawable(
				context.getResources().getColor(
						android.R.color.transparent));
	}

	public final int getListType() {
		return houseList.getType();
	}

	@Override
	public int getCount() {
		return houseList.getHouses().size();
	}

	@Override
	public Object getItem(int position) {
		return houseList.getHouses().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The HouseViewHolder kept in the view tag means findViewById runs only when a row is
		// first inflated.
		HouseViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_message_house, null);
			holder = new HouseViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.iv_house);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.structure = (TextView) convertView
					.findViewById(R.id.tv_structure);
			holder.floor = (TextView) convertView.findViewById(R.id.tv_floor);
			holder.price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.area = (TextView) convertView.findViewById(R.id.tv_area);
			convertView.setTag(holder);
		} else {
			holder = (HouseViewHolder) convertView.getTag();
		}

		// A null or empty pic sets the default drawable directly, which also clears a picture left
		// on a recycled row. Otherwise the image loads from the server URL prefix plus pic, using
		// imageCallback.
		if (((House) houseList.getHouses().get(position)).getPic() != null
				&& !"".equals(((House) houseList.getHouses().get(position)).getPic())) {
			
			imageLoader.display(holder.image, ApiClient.getServerUrl()
					+ ((House) houseList.getHouses().get(position)).getPic(), imageCallback);
		} else {
			holder.image.setImageResource(R.drawable.house_default);
		}
		holder.title.setText(((House) houseList.getHouses().get(position))
				.getHouseCommend());
		// Room and hall counts become, for example, 3室2厅. Area gets ㎡ appended, and price is
		// refPrice followed directly by priceUnit.
		holder.structure
				.setText(((House) houseList.getHouses().get(position)).getRoomCount()
						+ "室"
						+ ((House) houseList.getHouses().get(position)).getHollCount()
						+ "厅");
		holder.area.setText(((House) houseList.getHouses().get(position)).getBldgArea()
				+ "㎡");
		holder.price.setText(((House) houseList.getHouses().get(position)).getRefPrice()
				+ ((House) houseList.getHouses().get(position)).getPriceUnit());
		// 存在楼层信息
		String floor = "";
		// Floor 0 leaves the text empty. Otherwise the total is appended only when floorCount > 0
		// and not below floor, followed by F: floor 5 of 18 gives 5/18F, floor 5 with floorCount 3
		// gives 5F, and floor -1 of 10 gives -1/10F.
		if (((House) houseList.getHouses().get(position)).getFloor() != 0) {
			floor = String.valueOf(((House) houseList.getHouses().get(position))
					.getFloor());
			if (((House) houseList.getHouses().get(position)).getFloorCount() > 0
					&& ((House) houseList.getHouses().get(position)).getFloorCount() >= ((House) houseList
							.getHouses().get(position)).getFloor()) {
				floor += "/"
						+ ((House) houseList.getHouses().get(position)).getFloorCount();
			}
			floor += "F";
		}
		holder.floor.setText(floor);
		return convertView;
	}
}
