/*
 * Feeds a ListView with one row per AttentionBroker, binding photo, name with level icon, company,
 * service areas and call and chat buttons onto the agency_item layout. The constructor keeps the
 * caller's list by reference and configures the passed ImageCache, and removeItem and addBroker
 * change that same list. getView inflates a row only when no recycled view is offered, keeps its
 * views in a BrokerViewHolder stored as the row's tag, and then rewrites every field for the
 * current position.
 */
package com.calvator.milevik.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lib.toolkit.ImageCache;
import com.lib.toolkit.ViewInjector;
import com.calvator.milevik.R;
import com.calvator.milevik.bean.AttentionBroker;
import com.calvator.milevik.net.ApiClient;
import com.calvator.milevik.utils.Utils;
import com.calvator.milevik.view.DisplayOptions;

import java.util.ArrayList;

public class CollectorBrokerListAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    private DisplayOptions displayOptions;
    ArrayList<AttentionBroker> brokers = new ArrayList<AttentionBroker>();
    Context context;
	private ImageCache imageLoader;
    public CollectorBrokerListAdapter(ArrayList<AttentionBroker> brokers,ImageCache imageLoader,Context context){
    	this.context=context;
    	inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	this.imageLoader=imageLoader;
    	// These placeholder and RGB_565 settings are applied to the passed ImageCache instance;
    	// RGB_565 stores two bytes per pixel with no alpha, half of what ARGB_8888 needs for each
    	// list photo.
    	imageLoader.configLoadingImage(R.drawable.agency_zwimg);
    	imageLoader.configLoadFailedImage(R.drawable.agency_zwimg);
    	imageLoader.configBitmapConfig(Bitmap.Config.RGB_565);
    	this.brokers=brokers;
    	displayOptions=new DisplayOptions();
    	
    }
  
    /**
     * Removes by index and refreshes the list at once; an index outside 0..size-1 throws from
     * ArrayList.remove.
     */
    public void removeItem(int i){
        brokers.remove(i);
        notifyDataSetChanged();
    }
    /**
     * Appends one broker to the end of the shared list without calling notifyDataSetChanged, so
     * the caller must notify the adapter before the new row appears.
     */
    public void addBroker(AttentionBroker security){
    	ArrayList<AttentionBroker> addBrokers=new ArrayList<AttentionBroker>();
        addBrokers.add(security);
        this.brokers.addAll(addBrokers);
    }
	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView asks for no rows.
		return brokers!=null?brokers.size():0;
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the count yield null rather than throwing.
		return position>=getCount()?null:brokers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BrokerViewHolder viewHolder=null;
		// Only a fresh inflation builds a holder; a recycled row brings its holder back through
		// getTag, which is why every branch below resets each view it touches.
		if (convertView == null) {
			LayoutInflater inflater=(LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=inflater.inflate(R.layout.agency_item, null);
            viewHolder=new BrokerViewHolder();
            
            BrokerViewHolder holder=viewHolder;
            // The holder's view fields are read below with no other assignment, so they depend on
            // this injection from the inflated row.
            ViewInjector.inject(holder, convertView);
            
            convertView.setTag(viewHolder);
		} else {
			viewHolder = (BrokerViewHolder) convertView.getTag();
		}
		if (null != brokers&&brokers.size()>position) {
			// With a photo path, the URL is the server base plus the s2m form of the path; without
			// one, the old drawable is cleared first so a recycled row does not keep the previous
			// broker's photo over the placeholder background.
			if(!Utils.isNullOrEmpty(brokers.get(position).getPhoto())){
    			imageLoader.display(viewHolder.photoImg, ApiClient.getServerUrl() + Utils.s2m(brokers.get(position).getPhoto()),displayOptions);
    		}else{
    			viewHolder.photoImg.setImageDrawable(null);
    			viewHolder.photoImg.setBackgroundResource(R.drawable.agency_zwimg);
    		}
			if(brokers.get(position).getName()!=null){
				viewHolder.nameText.setVisibility(View.VISIBLE);
				viewHolder.nameText.setText(brokers.get(position).getName());
				// setCompoundDrawables draws a drawable at its current bounds, so the level icon
				// is given bounds of its minimum size before it is placed right of the name; a
				// null level or one of 0 or below removes any icon left from a recycled row.
				if(brokers.get(position).getLevel()!=null&&brokers.get(position).getLevel()>0){
					Drawable icon=Utils.getLevelImg(brokers.get(position).getLevel(), null, context);
					icon.setBounds(0, 0,
							icon.getMinimumWidth(),
							icon.getMinimumHeight());
					viewHolder.nameText.setCompoundDrawables(null, null,
							icon, null);
				}else{
					viewHolder.nameText.setCompoundDrawables(null, null, null, null);
				}
				viewHolder.nameText.setVisibility(View.VISIBLE);
			}else{
				viewHolder.nameText.setText("");
				viewHolder.nameText.setVisibility(View.GONE);
			}
			
				viewHolder.shopLogo.setVisibility(View.GONE);
			if(!Utils.isNullOrEmpty(brokers.get(position).getCompanyName())){
				viewHolder.companyText.setText(brokers.get(position).getCompanyName());
				viewHolder.companyText.setVisibility(View.VISIBLE);
			}else
			{
				viewHolder.companyText.setText("");
				viewHolder.companyText.setVisibility(View.GONE);
			}
			// Board names are joined with a trailing space each, e.g. boards A and B give the
			// label followed by "A B "; a null or empty list clears the text and hides the line.
			if(brokers.get(position).getServiceBoards()!=null&&brokers.get(position).getServiceBoards().size()>0){
            	 String boardNames="";
            	 for(int i=0;i<brokers.get(position).getServiceBoards().size();i++){
            		 boardNames+=brokers.get(position).getServiceBoards().get(i).getName()+" ";
            	 }
            	 viewHolder.boardsText.setText("服务商圈:"+boardNames);
            	 viewHolder.boardsText.setVisibility(View.VISIBLE);
             }else{
            	 viewHolder.boardsText.setText("");
            	 viewHolder.boardsText.setVisibility(View.GONE);
             }
            
             String buildingNames="";
            // Same joining rule as the boards line, applied to the service buildings.
            if(brokers.get(position).getServiceBuildings()!=null&&brokers.get(position).getServiceBuildings().size()>0){
            	
            	for(int i=0;i<brokers.get(position).getServiceBuildings().size();i++){
            		buildingNames+=brokers.get(position).getServiceBuildings().get(i).getName()+" ";
           	    }
            	viewHolder.buildingsText.setText("服务小区:"+buildingNames);
            	viewHolder.buildingsText.setVisibility(View.VISIBLE);
           }else{
        	   viewHolder.buildingsText.setText("");
        	   viewHolder.buildingsText.setVisibility(View.GONE);
           }
            
            viewHolder.messageView.setVisibility(View.GONE);
            
            // The click handler reads brokers.get(position) when tapped, not when bound, so it
            // dials whichever broker sits at that index at tap time; ACTION_CALL dials directly
            // and needs the CALL_PHONE permission.
            if(!Utils.isNullOrEmpty(brokers.get(position).getPhone())){
            	viewHolder.phoneButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View item) {
						
						Intent intent = new Intent(Intent.ACTION_CALL, Uri
								.parse("tel:" + brokers.get(position).getPhone()));
						context.startActivity(intent);
					}
                });
            	viewHolder.phoneButton.setVisibility(View.VISIBLE);
            	viewHolder.phoneDivider.setVisibility(View.VISIBLE);
            }else{
            	viewHolder.phoneButton.setVisibility(View.GONE);
            	viewHolder.phoneDivider.setVisibility(View.GONE);
            }
            
			
			// The chat listener is rebuilt on every bind with the current position, so a recycled
			// row never keeps the previous row's position.
			viewHolder.chatButton.setOnClickListener(new MessageClickListener(position));
		} 
		
		return convertView;
	}
	
}
