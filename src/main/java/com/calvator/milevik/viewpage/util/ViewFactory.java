/*
 * Creates an image view that fills its parent, crops to the centre, and hands url to the app's
 * image loader. The same default drawable shows while loading and on failure.
 */
package com.calvator.milevik.viewpage.util;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvator.milevik.R;
import com.calvator.milevik.image.ImageLoaderFactory;
import com.lib.toolkit.ImageCache;

/**
 * 轮播图的页面：铺满的 ImageView，图片按 url 异步加载。
 */
public class ViewFactory {

	public static ImageView getImageView(Activity context, String url) {
		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageCache imageCache = ImageLoaderFactory.create(context.getApplicationContext());
		imageCache.configLoadingImage(R.drawable.ic_building_default);
		imageCache.configLoadFailedImage(R.drawable.ic_building_default);
		// The view is returned at once; the image is filled in by the loader later.
		imageCache.display(imageView, url);
		return imageView;
	}
}
