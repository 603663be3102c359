/*
 * Feeds the guide's ViewPager from page views the activity already holds. A page is added to the
 * container when the pager asks for it and removed when the pager drops it, so the view itself
 * serves as the page key. While a page is attached, its picture goes to one of three loaders
 * chosen by position. Its start button, where the page has one, gets the activity's click
 * listener.
 */
package com.calvator.milevik.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lib.toolkit.ImageCache;
import com.calvator.milevik.R;

/**
 * Shows the guide pages. Each page's picture comes from the assets through its own loader and
 * fades in; the start button on the last page ends the guide.
 */
public class GuidePagerAdapter extends PagerAdapter {
	private final GuideActivity activity;
	private final GuideImageCallback imageCallback;

	public GuidePagerAdapter(GuideActivity activity) {
		this.activity = activity;
		this.imageCallback = new GuideImageCallback(activity);
	}

	@Override
	public int getCount() {
		return activity.pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Pages are views owned by the activity, not inflated here. destroyItem has to remove a
		// page before it is added again, because adding a view that still has a parent throws.
		View page = activity.pages.get(position);
		container.addView(page);
		ImageView image = (ImageView) page.findViewById(R.id.guide_image);
		if (image != null) {
			// Position 0 uses imageLoader, position 1 uses imageLoaderB, and every later position
			// uses imageLoaderC; for example, position 2 loads assets/guide_3.jpg through
			// imageLoaderC.
			ImageCache loader = position == 0 ? activity.imageLoader
					: position == 1 ? activity.imageLoaderB : activity.imageLoaderC;
			loader.display(image, "assets/guide_" + (position + 1) + ".jpg", imageCallback);
		}
		View start = page.findViewById(R.id.guide_start);
		if (start != null) {
			start.setOnClickListener(activity.clickListener);
		}
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
