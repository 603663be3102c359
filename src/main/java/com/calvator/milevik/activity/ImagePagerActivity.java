/*
 * Shows a fullscreen pager over the image paths passed in the drr extra, opening at the requested
 * position. The adapter and page-change listener receive this activity. The current page is saved
 * on state save and, after a restore, takes precedence over the intent's position.
 */
package com.calvator.milevik.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.milevik.plugin.message.base.MessageBaseFragmentActivity;
import com.calvator.milevik.R;
import com.calvator.milevik.imageshow.HackyViewPager;

public class ImagePagerActivity extends MessageBaseFragmentActivity {

	HackyViewPager pager;
	private int position;
	TextView counter;

	private boolean resumed = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.base_activity_imagepager_image_detail_pager);
		String[] drr = getIntent().getStringArrayExtra("drr");
		position = getIntent().getIntExtra("position", 0);
		pager = (HackyViewPager) findViewById(R.id.pager);
		ImagePagerAdapter adapter = new ImagePagerAdapter(this, getSupportFragmentManager(), drr);
		pager.setAdapter(adapter);
		counter = (TextView) findViewById(R.id.indicator);
		// Counter starts at 1 even when opening at a later page; later page changes go to the
		// listener.
		CharSequence text = getString(R.string.viewpager_indicator, 1, pager
				.getAdapter().getCount());
		counter.setText(text);
		// 更新下标
		pager.setOnPageChangeListener(new ImagePageChangeListener(this));
		// A saved page wins over the intent's position, so a recreated activity returns to the
		// page being viewed.
		if (savedInstanceState != null) {
			position = savedInstanceState.getInt(STATE_POSITION);
		}

		pager.setCurrentItem(position);
	}

	private static final String STATE_POSITION = "STATE_POSITION";

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored under STATE_POSITION and read back in onCreate.
		outState.putInt(STATE_POSITION, pager.getCurrentItem());
	}
}
