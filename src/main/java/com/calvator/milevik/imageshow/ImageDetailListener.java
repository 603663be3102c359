/*
 * Drives the fragment's progress bar and image from the image loader's callbacks. Start shows the
 * bar. Completion hides it and sets the bitmap. Failure hides it, sets the default house picture
 * and shows a toast.
 */
package com.calvator.milevik.imageshow;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lib.toolkit.DisplayConfig;
import com.lib.toolkit.LoadCallback;
import com.lib.toolkit.LoadFrom;
import com.calvator.milevik.R;
import com.calvator.milevik.utils.ToastUtils;

/**
 * The spinner turns while the picture loads; the picture then shows and can be zoomed, or a
 * failure is told.
 */
public class ImageDetailListener extends LoadCallback<ImageView> {
	private final ImageDetailFragment fragment;

	public ImageDetailListener(ImageDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadStarted(ImageView view, String url, DisplayConfig config) {
		fragment.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadCompleted(ImageView view, String url, Bitmap bitmap, DisplayConfig config, LoadFrom from) {
		fragment.progressBar.setVisibility(View.GONE);
		view.setImageBitmap(bitmap);
		// The zoom helper's update runs only after setImageBitmap, so it works on the newly set
		// picture.
		fragment.photoAttacher.update();
	}

	@Override
	public void onLoadFailed(ImageView view, String url, Drawable failedDrawable) {
		fragment.progressBar.setVisibility(View.GONE);
		view.setImageResource(R.drawable.ic_house_default);
		// The toast needs an activity, so it is skipped once the fragment is detached, while the
		// view still gets the fallback image.
		if (fragment.getActivity() != null) {
			ToastUtils.showToast(fragment.getActivity(), R.string.estate_image_failed);
		}
	}
}
