/*
 * Shows the first-run guide: three inflated page layouts in a ViewPager with a row of indicator
 * dots, one per page. The pager adapter and page-change listener receive this activity and work
 * with its shared fields (pages, dots, the three image caches, the click and image callbacks). The
 * static helpers fade a loaded bitmap in over a transparent placeholder and record in preferences
 * that the guide has been shown.
 */
package com.calvator.milevik.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lib.toolkit.ImageCache;
import com.lib.toolkit.LoadCallback;
import com.milevik.plugin.message.base.MessageBaseActivity;
import com.calvator.milevik.image.ImageLoaderFactory;
import com.milevik.plugin.message.utils.StorageUtils;
import com.calvator.milevik.R;

import java.util.ArrayList;

public class GuideActivity extends MessageBaseActivity {
	private ViewPager viewPager;
	private ImageView dot;

	ImageView[] dots;

	ArrayList<View> pages;

	ImageCache imageLoader;
	ImageCache imageLoaderB;
	ImageCache imageLoaderC;
	private ViewGroup rootView;
	private ViewGroup dotContainer;
	private LoadCallback imageListener = new GuideImageCallback(this);

	View.OnClickListener clickListener = new GuideClickListener(this);
	static ColorDrawable placeholder;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = getLayoutInflater();
		pages = new ArrayList<View>();
		// Pages are added in the order one, three, two, so pager index 1 shows the item_three
		// layout.
		pages.add(inflater.inflate(R.layout.base_activity_gudie_item_one, null));
		pages.add(inflater.inflate(R.layout.base_activity_gudie_item_three,
				null));
		pages.add(inflater.inflate(R.layout.base_activity_gudie_item_two, null));

		// 循环显示的dot数目
		dots = new ImageView[pages.size()];
		
		rootView = (ViewGroup) inflater.inflate(R.layout.base_activity_gudie,
				null);
		dotContainer = (ViewGroup) rootView
				.findViewById(R.id.dot);
		viewPager = (ViewPager) rootView.findViewById(R.id.guide);
		for (int i = 0; i < pages.size(); i++) {
			dot = new ImageView(this);

			// LayoutParams takes pixels, so each dot is 10 by 10 px with 5 px on each side.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(10, 10);
			lp.setMargins(5, 0, 5, 0);
			dot.setLayoutParams(lp);
			dot.setPadding(20, 0, 20, 0);
			dots[i] = dot;
			// Only the first dot starts white, matching the pager's initial page 0.
			if (i == 0) {
				dots[i].setBackgroundResource(R.drawable.white_bg);
			} else {
				dots[i].setBackgroundResource(R.drawable.gray_bg);
			}
			dotContainer.addView(dots[i]);
		}
		setContentView(rootView);
		
		// All three caches use the same cache directory under the storage root and decode to
		// RGB_565, which takes two bytes per pixel instead of four.
		String path =new StringBuilder ( String.valueOf(StorageUtils.getRootDir(this))).append("/cache").toString();
        imageLoader = ImageLoaderFactory.create(this.getApplicationContext(), path);
        imageLoader.configBitmapConfig(Bitmap.Config.RGB_565);
        
        imageLoaderB = ImageLoaderFactory.create(
                this.getApplicationContext(), path);
        imageLoaderB.configBitmapConfig(Bitmap.Config.RGB_565);
        
        imageLoaderC = ImageLoaderFactory.create(
                this.getApplicationContext(), path);
        imageLoaderC.configBitmapConfig(Bitmap.Config.RGB_565);
        int resIdDefault = getResources().getColor(
                android.R.color.transparent);
        // placeholder is static and set only here, so showWithFade depends on an onCreate having
        // run first.
        placeholder = new ColorDrawable(resIdDefault);

		
		viewPager.setAdapter(new GuidePagerAdapter(this));
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
	};

	// 以渐变方式显示图片
	static void showWithFade(ImageView imageView, Bitmap bitmap) {
		TransitionDrawable drawable = new TransitionDrawable(new Drawable[] {
				placeholder,
				new BitmapDrawable(imageView.getResources(), bitmap) });
		imageView.setImageDrawable(drawable);
		// Crossfades from the transparent placeholder to the bitmap over 500 ms.
		drawable.startTransition(500);
	}

	// 记录引导页已显示
	static void markGuideShown(GuideActivity activity) {
		SharedPreferences.Editor editor = activity.getSharedPreferences(
				"my_pref", 0).edit();
		// commit writes synchronously and returns only after the value is stored.
		editor.putString("guide_activity", "false");
		editor.commit();
	}
}
