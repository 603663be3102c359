/*
 * Lists brokers in a ListView. Each row shows a photo, name and company, with a call button and a
 * detail area that get click listeners built with the row position. The constructor sets the image
 * loader's broker placeholder and RGB_565 decoding before any row is drawn. getView recycles rows
 * through a holder that ViewInjector fills from housepushbrokerinfo.
 */
package com.calvator.milevik.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lib.toolkit.ImageCache;
import com.lib.toolkit.ViewInjector;
import com.calvator.milevik.R;
import com.calvator.milevik.bean.BrokerList;
import com.calvator.milevik.net.ApiClient;
import com.calvator.milevik.utils.Utils;
import com.calvator.milevik.view.DisplayOptions;

import java.util.ArrayList;

public class HousePushBrokerAdapter extends BaseAdapter {
	/**
	 * The constructor replaces this empty list with the caller's list, which the adapter then
	 * shares.
	 */
	ArrayList<BrokerList> brokers = new ArrayList<BrokerList>();
	Context context;
    private LayoutInflater inflater;
    private ImageCache imageLoader ;
    private DisplayOptions displayListener;
	
	public  HousePushBrokerAdapter(ArrayList<BrokerList> brokers,ImageCache imageLoader,Context context){
		super();
		this.context = context;
		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = imageLoader;
		imageLoader.configLoadingImage(R.drawable.broker_default);
		imageLoader.configLoadFailedImage(R.drawable.broker_default);
		imageLoader.configBitmapConfig(Bitmap.Config.RGB_565);
		this.brokers = brokers;
		displayListener=new DisplayOptions();
	}
	/**
	 * Appends to the shared list without notifying the ListView, so the caller must call
	 * notifyDataSetChanged afterwards.
	 */
	public final void addBroker(BrokerList b){
		ArrayList<BrokerList> brokerList = new ArrayList<BrokerList>();
		brokerList = this.brokers;
		brokerList.add(b);
		
	}
	
	@Override
	public int getCount() {

		// The list must not be null here, because size() is called directly.
		return this.brokers.size();
	}

	@Override
	public Object getItem(int position) {
		if (position >= this.getCount()) {
			return null;
		}
		return this.brokers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BrokerViewHolder2 holder = null;
        if (convertView == null) {
        	convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.housepushbrokerinfo,null);
        	holder = new BrokerViewHolder2(this);
        	ViewInjector.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
              holder = (BrokerViewHolder2)convertView.getTag();
        }
        
        // If the position is no longer in the list, the recycled view is returned unchanged.
        if(brokers==null||brokers.size()<=position){
        	return convertView;
        }
        
        if(!Utils.isNullOrEmpty(brokers.get(position).getPhoto())){
        	imageLoader.display(holder.brokerPhoto,ApiClient.getServerUrl() + Utils.s2m(brokers.get(position).getPhoto()),this.displayListener);
		}
		else{
			// Clears any recycled photo before showing the default broker image as the background.
			holder.brokerPhoto.setImageDrawable(null);
			holder.brokerPhoto.setBackgroundResource(R.drawable.broker_default);
		}
        
  	  //经纪人name
  	    if(brokers.get(position).getName()!=null){
			// Only null hides the name or company. An empty string still shows the view with no
			// text.
			holder.brokerName.setText(brokers.get(position).getName());
			holder.brokerName.setVisibility(View.VISIBLE);
		}else{
			holder.brokerName.setVisibility(View.GONE);
		}
		//获取经纪人公司
	    if(brokers.get(position).getCompanyName()!=null){
			holder.brokerCompany.setText(brokers.get(position).getCompanyName());
			holder.brokerCompany.setVisibility(View.VISIBLE);
		}else{
			holder.brokerCompany.setVisibility(View.GONE);	
		}
		
		//获取经纪人电话拨打
	    if(!Utils.isNullOrEmpty(brokers.get(position).getPhone())){
	    	// A new listener holding the current position is set on every bind, so a recycled
	    	// button dials for the right broker. With no phone, the button is hidden.
	    	holder.callButton.setOnClickListener( new BrokerPhoneClickListener(this, position));
			holder.callButton.setVisibility(View.VISIBLE);
			
		}else{
			holder.callButton.setVisibility(View.GONE);
		}
	    
		// Reset on every bind for the same reason, so a recycled row opens the broker at its
		// current position.
		holder.detailView.setOnClickListener(new BrokerDetailClickListener(this, position));
        
        return convertView;
	}

}
