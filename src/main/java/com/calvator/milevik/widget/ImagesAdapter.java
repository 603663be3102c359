/*
 * Supplies one image cell per URL string. Each cell's ImageView carries a map tag holding the view
 * and the URL it currently shows; a recycled cell gets its URL overwritten before the load. The
 * shared imageLoader returns a drawable at once, which is shown immediately, and later calls back
 * with the loaded image. That image is applied only if its URL still matches the tag.
 */
package com.calvator.milevik.widget;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calvator.milevik.R;
import com.calvator.milevik.activity.BaseActivity;
import com.calvator.milevik.comm.AsyncImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 显示图片的适配器
 */
public class ImagesAdapter extends BaseAdapter {
	
	public BaseActivity context;
	public LayoutInflater mInflater;
	public String[] imgs;
	
	public ImagesAdapter(BaseActivity context, String[] list) {
		super();
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.imgs = list;
	}

	public int getCount() {
		return imgs.length;
	}

	public String getItem(int position) {
		return imgs[position];
	}

	public long getItemId(int position) {
		return position;
	}
	
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		Map<String, Object> holder;
		if(convertView == null){
			holder = new HashMap<String, Object>();
			view = mInflater.inflate(R.layout.image_item, null);
			ImageView imageView = (ImageView)view.findViewById(R.id.imgView);
			// The ImageView itself becomes the returned cell, so its tag is the holder map that
			// the callback reads through img.getTag().
			view = imageView;
			holder.put("image", imageView);
			view.setTag(holder);
		}else{
			view = convertView;
			holder = (Map<String, Object>) view.getTag();
		}
		
		final ImageView img = (ImageView)holder.get("image");
		// Recorded before loading so that a late callback for an earlier URL fails the match.
		holder.put("url", getItem(position));
		
		Drawable cachedImage = context.mApplication.imageLoader.loadDrawable(context, getItem(position), 
		context.getResources().getDrawable(R.drawable.picture_frame), new AsyncImageLoader.ImageCallback() {
		public void imageLoaded(Drawable imageDrawable, String imageUrl) {
			//防止乱序
				if(imageUrl != null && imageUrl.equals(((Map<String, Object>) img.getTag()).get("url"))){
					img.setBackgroundDrawable(imageDrawable);
					// The activity derives the height from the drawable so the cell grows to fit
					// it.
					img.setMinimumHeight(context.getViewHeight(imageDrawable));
				}
			}
		});
		img.setBackgroundDrawable(cachedImage);
		img.setMinimumHeight(context.getViewHeight(cachedImage));
		
		return view;
	}

}
