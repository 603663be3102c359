/*
 * Detail screen for a set of houses passed by id, built around a FlingGallery that is created on
 * the first onResume and then receives the activity's lifecycle events. The back button finishes
 * the activity and the favourite button hands off to the gallery's favHouse. Because mGallery
 * stays null until that first onResume, any code that runs earlier must not touch it.
 */
package com.calvator.milevik.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.calvator.milevik.R;
import com.calvator.milevik.widget.FlingGallery;
import com.calvator.milevik.widget.HouseInfoAdapter;

public class HouseInfoActivity extends BaseActivity implements View.OnClickListener {

	private Button backButton;
	private Button favButton;
	private LinearLayout houseInfo;
	private FlingGallery mGallery;
	/**
	 * Ensures the gallery and its adapter are built and added to the layout once per activity
	 * instance, not on every resume.
	 */
	private boolean firstLoad = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.house_info);
		initView();
		setListener();
	}

	private void initView() {
		backButton = (Button) findViewById(R.id.houseDetail_backBtn);
		favButton = (Button) findViewById(R.id.houseDetail_fav);
		houseInfo = (LinearLayout) findViewById(R.id.houseDetail_info);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.houseDetail_backBtn:
			finish();
			break;
		case R.id.houseDetail_fav:
			mGallery.favHouse();
			break;
		default:
			break;
		}
	}

	private void setListener() {
		backButton.setOnClickListener(this);
		favButton.setOnClickListener(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		mGallery.onRestart();
	}

	@Override
	public void onResume() {
		if (firstLoad) {
			// type and position default to 0 when their extras are missing.
			long[] houseIds = getIntent().getLongArrayExtra("houseIds");
			int type = getIntent().getIntExtra("type", 0);
			int position = getIntent().getIntExtra("position", 0);

			// The favourite button is passed in so the gallery can act on it directly.
			mGallery = new FlingGallery(HouseInfoActivity.this, favButton);
			mGallery.setAdapter(new HouseInfoAdapter(HouseInfoActivity.this,
					houseIds, type), position);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			houseInfo.addView(mGallery, layoutParams);
			firstLoad = false;
		}
		// Forwarded on every resume, including the first one right after construction.
		mGallery.onResume();
		super.onResume();
	}

	@Override
	public void onPause() {
		mGallery.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mGallery.onDestroy();
		super.onDestroy();
	}

}
