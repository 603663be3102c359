/*
 * Fills a ListView with broker rows: photo, name with a level icon, company, and the names of the
 * service boards and buildings each broker covers. The constructor sets placeholder and failure
 * images and an RGB_565 bitmap config on the given ImageCache. getView then asks that cache to
 * load each photo from the server URL. Rows are recycled through a holder that ViewInjector fills
 * and the view tag keeps. Every field is therefore set or hidden on each call, so nothing left by
 * an earlier row shows through.
 */
package com.calvator.milevik.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lib.toolkit.ImageCache;
import com.lib.toolkit.ViewInjector;
import com.calvator.milevik.R;
import com.calvator.milevik.bean.ServiceBoard;
import com.calvator.milevik.bean.ServiceBuilding;
import com.calvator.milevik.bean.SimpleBroker;
import com.calvator.milevik.net.ApiClient;
import com.calvator.milevik.utils.Utils;
import com.calvator.milevik.view.DisplayOptions;

import java.util.ArrayList;

public class BrokerAdapter extends BaseAdapter 
{
    /**
     * The constructor replaces this with the caller's list, so addBroker and the caller work on
     * one shared list.
     */
    ArrayList<SimpleBroker> data = new ArrayList<SimpleBroker>(); 
    private ImageCache imageLoader;
	private LayoutInflater mInflater;
	private DisplayOptions loadingListener;
    private Context context;

    public BrokerAdapter(ArrayList<SimpleBroker> data, ImageCache imageLoader,Context context) {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = imageLoader;
        this.imageLoader.configLoadingImage(R.drawable.ic_broker_default);
        this.imageLoader.configLoadFailedImage(R.drawable.ic_broker_default);
        this.imageLoader.configBitmapConfig(Bitmap.Config.RGB_565 );
        
        this.data = data;
        // One DisplayOptions instance serves as the listener for every photo load.
        this.loadingListener = new DisplayOptions();
    }

    /**
     * Appends to the shared list without calling notifyDataSetChanged.
     */
    public final void addBroker(SimpleBroker broker) {
		ArrayList<Object> tmp = new ArrayList<Object>();
		data.add(broker);
	}

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return position < getCount() ? data.get(position) : null;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	BrokerHolder holder;
		View v = convertView;
		if (v == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.recommend_broker_list, null);
			holder = new BrokerHolder(this);
			ViewInjector.inject(holder, v);
			v.setTag(holder);
		} else {
			holder = (BrokerHolder) v.getTag();
		}

		// A position beyond the list skips all binding, and the view is returned unchanged.
		if(data != null && data.size() > position){
			if (!Utils.isNullOrEmpty(data.get(position).getPhoto())) {
				imageLoader.display(holder.photo, ApiClient.getServerUrl() + Utils.s2m(data.get(position).getPhoto()),loadingListener);
			}else{
				holder.photo.setImageDrawable(null);
				holder.photo.setBackgroundResource(R.drawable.ic_broker_default);
			}
			
			if(data.get(position).getName()!=null){
				holder.name.setText(data.get(position).getName());
				if(data.get(position).getLevel()>0){
					// setCompoundDrawables draws nothing unless bounds are set, so the level icon
					// is sized to its minimum width and height first. A level of zero or below
					// removes the icon.
					Drawable drawLeft = Utils.getLevelImg(data.get(position).getLevel(), null,context); 
					drawLeft.setBounds(0, 0, drawLeft.getMinimumWidth(), drawLeft.getMinimumHeight());
					holder.name.setCompoundDrawables(null, null, drawLeft, null);
				}else{
					holder.name.setCompoundDrawables(null, null, null, null);
				}
					
                holder.name.setVisibility(View.VISIBLE);
			}else{
				holder.name.setText("");
                holder.name.setVisibility(View.GONE);
			}
			
			// The extra and separator views are hidden for every row in this list.
			holder.extra.setVisibility(View.GONE);
			
			if(data.get(position).getCompanyName()!=null){
				holder.company.setText(data.get(position).getCompanyName());
                holder.company.setVisibility(View.VISIBLE);
                }else{
				holder.company.setText("");
                holder.company.setVisibility(View.GONE);
			}
			if(data.get(position).getServiceBoards()!=null){
					String serviceBoardsStr = "";
					// Each board name is followed by a space, so boards A and B give "A B ". An
					// empty list gives an empty string, and the row is hidden.
					for(int j=0;j< data.get(position).getServiceBoards().size();j++){
						serviceBoardsStr += ((ServiceBoard) data.get(position).getServiceBoards().get(j)).getName() + " ";
				}
					if(serviceBoardsStr.equals("")){
        				holder.boards.setVisibility(View.GONE);
        			}else{
        				holder.boards.setText("服务商圈:" + serviceBoardsStr);
        				holder.boards.setVisibility(View.VISIBLE);
        			}
			}else{
				holder.boards.setVisibility(View.GONE);
		        }
			
			if(data.get(position).getServiceBuildings()!=null){
				String serviceBuildingsStr = "";
				// Building names are joined the same way, and an empty result hides the buildings
				// row.
				for(int j=0;j< data.get(position).getServiceBuildings().size();j++){
					serviceBuildingsStr += ((ServiceBuilding) data.get(position).getServiceBuildings().get(j)).getName() + " ";
				}
				if(serviceBuildingsStr.equals("")){
    				holder.buildings.setVisibility(View.GONE);
    			}else{
    				holder.buildings.setText("服务小区:" + serviceBuildingsStr);
    				holder.buildings.setVisibility(View.VISIBLE);
    			}
			}else{
				holder.buildings.setVisibility(View.GONE);
		        }
			
			holder.separator.setVisibility(View.GONE);
		}
		return v;
	} 
}
