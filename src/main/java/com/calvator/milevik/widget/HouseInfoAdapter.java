/*
 * Supplies one house-detail page per house id. Each getView inflates the house_detail layout,
 * gathers its child views into a name-keyed map, wraps that map in a HouseInfoView stored as the
 * view's tag, and starts loadHouse. loadHouse fetches the house on a background AsyncTask through
 * getHouseInfo. Back on the UI thread, it either fills the HouseInfoView via init then setData or
 * shows a toast. The type field is shared by both steps: it picks the lease request and is handed
 * to init. AttrAdapter is an inner grid adapter that shows HomeIcon names.
 */
package com.calvator.milevik.widget;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvator.milevik.Client;
import com.calvator.milevik.Constants;
import com.calvator.milevik.R;
import com.calvator.milevik.activity.BaseActivity;
import com.calvator.milevik.model.Broker;
import com.calvator.milevik.model.House;
import com.calvator.milevik.request.GetHouseRequest;
import com.calvator.milevik.response.GetHouseResponse;

import java.util.HashMap;
import java.util.Map;

public class HouseInfoAdapter extends BaseAdapter{

	/**
	 * House ids in display order; getCount and getItem read this array directly, so it must not be
	 * null.
	 */
	private long[] houseIds;
	private BaseActivity context;
	/**
	 * Passed to HouseInfoView.init; the value 2 also makes getHouseInfo mark the request as a
	 * lease request.
	 */
	private int type;
	
	public HouseInfoAdapter(BaseActivity context, long[] houseIds, int type) {
		this.context = context;
		this.houseIds = houseIds;
		this.type = type;
	}

	public int getCount() {
		return houseIds.length;
	}

	/**
	 * Returns the id boxed as a Long, which loadHouse casts back before fetching.
	 */
	public Object getItem(int position) {
		return houseIds[position];
	}

	/**
	 * Uses the position as the id rather than the house id itself.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each call inflates a new page and starts a fresh network load for it; convertView is not
	 * consulted, so returning to a position builds and fetches that page again.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.house_detail, null);
			ViewFlow viewFlow = (ViewFlow) view.findViewById(R.id.houseDetail_image);
			ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.houseDetail_image_dot);
			
			TextView houseInfo = (TextView) view.findViewById(R.id.houseDetail_txt);
			TextView name = (TextView) view.findViewById(R.id.houseDetail_name);
			TextView lastModifyTime = (TextView) view.findViewById(R.id.houseDetail_lastModifyTime);
			TextView price = (TextView) view.findViewById(R.id.houseDetail_priceTxt);
			TextView singlePrice = (TextView) view.findViewById(R.id.houseDetail_singlePriceTxt);
			TextView priceUnit1 = (TextView) view.findViewById(R.id.houseDetail_unitTxt_1);
			TextView priceUnit2 = (TextView) view.findViewById(R.id.houseDetail_unitTxt_2);
			TextView tNum1 = (TextView) view.findViewById(R.id.txt1);
			TextView tNum2 = (TextView) view.findViewById(R.id.txt2);
			
			View supportLayout = view.findViewById(R.id.houseDetail_supportLayout);
			TextView support = (TextView) view.findViewById(R.id.houseDetail_supportTxt);
			GridView attrGridview = (GridView) view.findViewById(R.id.houseDetail_attrLayout);
			TextView buildingt = (TextView) view.findViewById(R.id.houseDetail_building);
			TextView building = (TextView) view.findViewById(R.id.houseDetail_buildingTxt);
			
			TextView desc = (TextView) view.findViewById(R.id.houseDetail_descTxt);
			TextView descExpande = (TextView) view.findViewById(R.id.houseDetail_descTxt_expande);
			TextView descToggle = (TextView) view.findViewById(R.id.houseDetail_desc_toggle);
			
			ImageView roomImg = (ImageView) view.findViewById(R.id.houseDetail_roomImg);
			TextView roomImgNotip = (TextView) view.findViewById(R.id.houseDetail_roomImg_notip);
			
			TextView addr = (TextView) view.findViewById(R.id.houseDetail_addrTxt);
			RelativeLayout mapviewLayout = (RelativeLayout) view.findViewById(R.id.houseDetail_mapview);
			MyMapView mMapView = (MyMapView) view.findViewById(R.id.houseDetail_bmapView);
			// The favourite button comes from the parent's tag, not from the inflated layout, so
			// the parent's tag is expected to be a View or null.
			View favButton = (View) parent.getTag();
			ImageView brokerImg = (ImageView) view.findViewById(R.id.houseDetail_broker_image);
			TextView brokerName = (TextView) view.findViewById(R.id.houseDetail_broker_name);
			TextView brokerComp = (TextView) view.findViewById(R.id.houseDetail_broker_company);
			LinearLayout contactLayout = (LinearLayout) view.findViewById(R.id.houseDetail_broker_contactLayout);
			LinearLayout contactPhone = (LinearLayout) view.findViewById(R.id.brokerDetail_contactPhoneLayout);
			LinearLayout contactMsg = (LinearLayout) view.findViewById(R.id.brokerDetail_contactMsgLayout);
			LinearLayout contactChat = (LinearLayout) view.findViewById(R.id.brokerDetail_contactChatLayout);
			
			LinearLayout contactViewLayout = (LinearLayout) view.findViewById(R.id.linView);
			ImageView line9=(ImageView)view.findViewById(R.id.houseDetail_line_9);
			ImageView imageView=(ImageView) view.findViewById(R.id.linViewImage);
			
			View loading = view.findViewById(R.id.page_loading);
			// HouseInfoView is given no reference to the inflated layout itself, just these
			// entries keyed by name.
			Map<String, Object> holder = new HashMap<String, Object>();
			holder.put("viewFlow", viewFlow);
			holder.put("viewGroup", viewGroup);
			holder.put("houseInfo", houseInfo);
			holder.put("name", name);
			holder.put("lastModifyTime", lastModifyTime);
			holder.put("price", price);
			holder.put("singlePrice", singlePrice);
			holder.put("priceUnit1", priceUnit1);
			holder.put("priceUnit2", priceUnit2);
			holder.put("tNum1", tNum1);
			holder.put("tNum2", tNum2);
			holder.put("supportLayout", supportLayout);
			holder.put("support", support);
			holder.put("attrGridview", attrGridview);
			holder.put("buildingt", buildingt);
			holder.put("building", building);
			holder.put("desc", desc);
			holder.put("descExpande", descExpande);
			holder.put("descToggle", descToggle);
			holder.put("roomImg", roomImg);
			holder.put("roomImgNotip", roomImgNotip);
			holder.put("addr", addr);
			holder.put("mapviewLayout", mapviewLayout);
			holder.put("mMapView", mMapView);
			holder.put("favButton", favButton);
			holder.put("brokerImg", brokerImg);
			holder.put("brokerName", brokerName);
			holder.put("brokerComp", brokerComp);
			holder.put("contactLayout", contactLayout);
			holder.put("contactPhone", contactPhone);
			holder.put("contactMsg", contactMsg);
			holder.put("contactChat", contactChat);
			holder.put("loading", loading);
			
			holder.put("linView",contactViewLayout);
			holder.put("line9",line9);
			holder.put("imageView",imageView);
			HouseInfoView houseInfoView = new HouseInfoView(context, holder);
			view.setTag(houseInfoView);
		houseInfoView = (HouseInfoView) view.getTag();
		loadHouse(houseInfoView, position);
		return view;
	}
	
	/**
	 * Shows the loading indicator, fetches off the UI thread, then hides the indicator in
	 * onPostExecute whatever the outcome.
	 */
	public void loadHouse(final HouseInfoView houseInfoView, final int position) {
		houseInfoView.showLoading(true);
		new AsyncTask<Void, Void, GetHouseResponse>() {
			protected GetHouseResponse doInBackground(Void... params) {
				// Runs on a background thread; getHouseInfo returns null on any exception, which
				// onPostExecute treats as a network failure.
				GetHouseResponse response = getHouseInfo((Long)getItem(position), context.mApplication.client);
				return response;
			}
			
			protected void onPostExecute(GetHouseResponse result) {
				// Outcomes in order: a null response gives a network-error toast, an unsuccessful
				// response a listing-withdrawn toast, and a success missing either house or broker
				// a data-error toast; only a full success reaches init and setData.
				if(result!=null){
					House house = result.getHouse();
					Broker broker = result.getBroker();
					Boolean IsSuccess  = result.getIsSuccess();
					if(IsSuccess){
						if(house!=null && broker != null){
							// init is called before setData, with the response, house, broker and
							// page type.
							houseInfoView.init(result, house, broker, type);
							houseInfoView.setData();
						}else{
							Toast.makeText(context.getApplicationContext(), "数据异常!", Toast.LENGTH_LONG).show();
						}
					}else{
						Toast.makeText(context.getApplicationContext(), "该房源已下架!", Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(context.getApplicationContext(), "网络异常!", Toast.LENGTH_LONG).show();
				}
				houseInfoView.showLoading(false);
			}
		}.execute();
	}
	
	/**
	 * Builds a GetHouseRequest for one id in the application's current city domain and sends it
	 * synchronously with client.doGet; any exception is printed and null is returned.
	 */
	private GetHouseResponse getHouseInfo(long houseId, Client client){
		GetHouseRequest request = new GetHouseRequest();
		if(type == 2){//出租房源的房源详细
			request.isLease();
		}
		request.setId(houseId);
		request.setCity(context.mApplication.getCityDomain());
		GetHouseResponse response = null;
		try {
			response = client.doGet(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * Grid adapter over a HomeIcon array; each cell reuses its inflated view through a Holder kept
	 * in the view's tag.
	 */
	class AttrAdapter extends BaseAdapter {
		
		private LayoutInflater mInflater;
		private Constants.HomeIcon[] homeIcons = null;
		
		public AttrAdapter(Constants.HomeIcon[] homeIcons){
			this.homeIcons = homeIcons;
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return homeIcons.length;
		}

		public Constants.HomeIcon getItem(int position) {
			return homeIcons[position];
		}

		/**
		 * Unlike the outer adapter, ids here come from the HomeIcon itself rather than the
		 * position.
		 */
		public long getItemId(int position) {
			return getItem(position).getItemId();
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder;
			if (convertView == null) {
				holder = new Holder();
				convertView = mInflater.inflate(R.layout.attr_gridview_item, null);
				holder.title = (TextView)convertView.findViewById(R.id.attrGridviewItem_title);
				holder.txt = (TextView)convertView.findViewById(R.id.attrGridviewItem_txt);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			Constants.HomeIcon icon = getItem(position);
			// Both text views receive the icon's name.
			holder.title.setText(icon.getName());
			holder.txt.setText(icon.getName());
			return convertView;
		}
		
		private class Holder {
			TextView title,txt;
		}
	}
}
