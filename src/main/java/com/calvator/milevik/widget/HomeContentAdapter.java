/*
 * Adapter for the home grid that shows one cell per HomeIcon with its drawable and name, reusing
 * inflated cells through a Holder kept in the view tag. The message count, fixed at construction,
 * appears as a badge on the fourth cell only when it is positive.
 */
package com.calvator.milevik.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvator.milevik.Constants;
import com.calvator.milevik.R;
import com.calvator.milevik.activity.BaseActivity;

public class HomeContentAdapter extends BaseAdapter {

	private BaseActivity context;
	private LayoutInflater mInflater;
	private Constants.HomeIcon[] homeIcons=null;
	private int messageNum;

	public HomeContentAdapter(BaseActivity context, Constants.HomeIcon[] homeIcons,int message) {
		this.context = context;
		this.homeIcons = homeIcons;
		this.messageNum= message;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return homeIcons.length;
	}

	@Override
	public Constants.HomeIcon getItem(int position) {
		return homeIcons[position];
	}

	@Override
	public long getItemId(int position) {
		// The id comes from the HomeIcon itself, not from the position.
		return getItem(position).getItemId();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup vg) {
		Holder holder;
		// Child views are looked up once per inflated cell and cached in the holder.
		if (convertView == null) {
			holder = new Holder();
			convertView = mInflater.inflate(R.layout.home_gridview_item, null);
			holder.img = (ImageView) convertView.findViewById(R.id.homeGridviewItem_img);
			holder.txt = (TextView) convertView.findViewById(R.id.homeGridviewItem_txt);
			holder.num = (TextView) convertView.findViewById(R.id.homeGridviewItem_num);
			convertView.setTag(holder);
		} 
		else {
			holder = (Holder) convertView.getTag();
		}
		Constants.HomeIcon item = getItem(position);
		holder.img.setImageDrawable(context.getResources().getDrawable(item.getIcon()));
		holder.txt.setText(item.getName());
		// Position 3 is the fourth cell. Other positions, or a count of 0 or less, hide the badge,
		// so a recycled cell never keeps an old one.
		if(position==3&&messageNum>0){
			holder.num.setVisibility(View.VISIBLE);
			// Appending "" makes a string, because setText with an int would be read as a resource
			// id; a count of 5 shows "5".
			holder.num.setText(messageNum+"");
		}else{
			holder.num.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class Holder {
		ImageView img;
		TextView txt;
		TextView num;
	}
}
