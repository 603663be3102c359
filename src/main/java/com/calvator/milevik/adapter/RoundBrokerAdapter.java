/*
 * Shows brokers as rows with a photo, a name with a level badge, and a company line. The
 * constructor sets the loading and failure placeholders and the RGB_565 bitmap format on the
 * supplied ImageCache before any row is shown. getView inflates a fixed row layout, lets
 * ViewInjector fill the holder from it, and keeps the holder in the view's tag for recycled rows.
 * The broker list is the caller's own list, so addBroker changes it too.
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
import com.calvator.milevik.bean.RoundBroker;
import com.calvator.milevik.net.ApiClient;
import com.calvator.milevik.utils.Utils;
import com.calvator.milevik.view.DisplayOptions;

import java.util.ArrayList;

public class RoundBrokerAdapter extends BaseAdapter {
	ArrayList<RoundBroker> brokers = new ArrayList<RoundBroker>();
	private Context context;
	private LayoutInflater inflater;
	private ImageCache imageLoader;
	private DisplayOptions imageConfig;

	/**
	 * The same drawable resource serves as the loading image, the failure image and, in getView,
	 * the fallback background when a broker has no photo.
	 */
	public RoundBrokerAdapter(ArrayList<RoundBroker> data,
			ImageCache imageLoader, Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageLoader = imageLoader;
		imageLoader.configLoadingImage(2130837885);
		imageLoader.configLoadFailedImage(2130837885);
		imageLoader.configBitmapConfig(Bitmap.Config.RGB_565);
		this.brokers = data;

		this.imageConfig = new DisplayOptions();
	}

	/**
	 * This appends to the list passed to the constructor. The caller must call
	 * notifyDataSetChanged for the list view to show the new item.
	 */
	public final void addBroker(RoundBroker item) {
		ArrayList<RoundBroker> items = new ArrayList<RoundBroker>();

		this.brokers.add(item);
	}

	@Override
	public int getCount() {
		return this.brokers.size();
	}

	@Override
	public Object getItem(int position) {
		return position >= this.getCount() ? null : brokers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RoundBrokerViewHolder holder = null;

		if (null == convertView) {
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(2130903168, null);
			holder = new RoundBrokerViewHolder(this);

			ViewInjector.inject(holder,convertView);

			convertView.setTag(holder);
		} else {
			holder = (RoundBrokerViewHolder) convertView.getTag();
		}

		if (this.brokers != null && this.brokers.size() > position) {

			// The photo URL is the server URL from ApiClient followed by the broker's photo path
			// after Utils.s2m. A broker with no photo gets its image cleared, so a recycled row
			// does not keep another broker's picture.
			if (!Utils.isNullOrEmpty(brokers.get(position).getPhoto())) {
				this.imageLoader.display(
						holder.photo,
						ApiClient.getServerUrl()
								+ Utils.s2m(brokers.get(position)
										.getPhoto()), this.imageConfig);
			} else {
				holder.photo.setImageDrawable(null);
				holder.photo.setBackgroundResource(2130837885);
			}

			if (brokers.get(position).getName() != null) {
				holder.name.setText(brokers.get(position).getName());
				Drawable d = null;
				// A level above zero adds the badge from Utils.getLevelImg at the right of the
				// name. Its bounds are set to its minimum size because setCompoundDrawables draws
				// with the bounds the drawable already has. Level zero or below clears the badge
				// left by a recycled row.
				if(brokers.get(position).getLevel().intValue()>0){
					d = Utils.getLevelImg(brokers.get(position).getLevel(),null,context);
					d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
					holder.name.setCompoundDrawables(null,null,d,null);
				} else {
					holder.name.setCompoundDrawables(null,null,null,null);
				}
				holder.name.setVisibility(View.VISIBLE);
			} else {
				holder.name.setVisibility(View.GONE);
			}

			holder.phone.setVisibility(View.GONE);

			// With both names present the line reads "<company> <store>", so company "A" and store
			// "B" give "A B". With only a company it reads "A", and with no company the line is
			// hidden.
			if (brokers.get(position).getCompanyName() != null) {
				if (brokers.get(position).getStoreName() != null) {
					holder.company.setText(new StringBuilder(brokers.get(
							position).getCompanyName()).append(" ")
							.append(brokers.get(position).getStoreName())
							.toString());
				} else {
					holder.company.setText(brokers.get(position)
							.getCompanyName());
				}

				holder.company.setVisibility(View.VISIBLE);
			} else {
				holder.company.setVisibility(View.GONE);
			}

			holder.store.setVisibility(View.GONE);
		}

		return convertView;
	}

}
