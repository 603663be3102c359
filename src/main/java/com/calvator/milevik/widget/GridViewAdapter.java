/*
 * Adapter for a grid of image-and-caption cells built from two parallel arrays indexed by
 * position. Images come from the application's AsyncImageLoader: whatever loadDrawable returns is
 * shown at once, and its callback sets the loaded drawable only if the cell is still bound to that
 * URL. Recycled cells keep their Holder in the view tag.
 */
package com.calvator.milevik.widget;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.activity.BaseActivity;
import com.calvator.milevik.comm.AsyncImageLoader;

public class GridViewAdapter extends BaseAdapter {

	private BaseActivity context;
	private LayoutInflater mInflater;
	private String[] imageUrls = null;
	private String[] text = null;

	public GridViewAdapter(BaseActivity context, String[] imageUrls,
			String[] text) {
		this.context = context;
		this.imageUrls = imageUrls;
		this.text = text;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The count follows the captions, so imageUrls needs at least as many entries.
		return text.length;
	}

	@Override
	public Object getItem(int arg0) {
		// Always null; cell data comes only from the arrays.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup vg) {
		if (convertView == null) {
			final Holder holder = new Holder();
			convertView = mInflater.inflate(R.layout.grid_item, null);
			holder.img = (ImageView) convertView.findViewById(R.id.itemImage);
			holder.txt = (TextView) convertView.findViewById(R.id.itemText);
			convertView.setTag(holder);
			// Recorded before loading so the callback can tell whether this cell still wants this
			// image.
			holder.url = imageUrls[position];

			Drawable d = context.mApplication.imageLoader.loadDrawable(context,imageUrls[position],
					null, new AsyncImageLoader.ImageCallback() {
						@Override
						public void imageLoaded(Drawable imageDrawable,
								String imageUrl) {
							// The cell may have been recycled for another position meanwhile; a
							// non-matching URL is ignored.
							if(imageUrl.equals(holder.url)){
								holder.img.setImageDrawable(imageDrawable);
							}
						}
					});
			holder.img.setImageDrawable(d);
			holder.txt.setText(text[position]);
		} 
		else {
			final Holder holder = (Holder) convertView.getTag();
			// Overwriting the URL on a reused holder makes callbacks for the old URL ignored.
			holder.url = imageUrls[position];
			Drawable d = context.mApplication.imageLoader.loadDrawable(context,imageUrls[position],
					null, new AsyncImageLoader.ImageCallback() {
						@Override
						public void imageLoaded(Drawable imageDrawable,
								String imageUrl) {
							if(imageUrl.equals(holder.url)){
								holder.img.setImageDrawable(imageDrawable);
							}
						}
					});
			// The callback may replace this drawable later.
			holder.img.setImageDrawable(d);
			holder.txt.setText(text[position]);
		}
		return convertView;
	}

	private class Holder {
		ImageView img;
		TextView txt;
		String url;
	}
}
