/*
 * Lists the user's own sell and rent listings in two tabs over a ViewPager. The title bar's right
 * button opens PublishActivity for the type of the current tab. publishType comes from the
 * "PublishType" extra, and later from a PublishActivity result, and picks the start page, the tab
 * highlight and the type passed on. setupFragments builds a new pair of fragments and a new
 * adapter; it runs from onCreate and again after each RESULT_OK answer to request code 1. Tab
 * clicks, page swipes and setupFragments all call bindActionButton, so the button follows the page
 * that is showing.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.adapter.ViewPagerFragmentAdapter;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.fragment.MyRentListFragment;
import com.calvator.milevik.fragment.MySellListFragment;

import java.util.ArrayList;

public class MyPushHouseActivity extends BaseActivity {
	Context context;
	ViewPager viewPager;
	private RelativeLayout sellTabLayout;
	private RelativeLayout rentTabLayout;

	private TextView sellTabText;
	private TextView rentTabText;

	private View sellIndicator;
	private View rentIndicator;


	private ColorStateList selectedColor;

	private ArrayList<Fragment> fragments;

	private boolean initialized = false;
	/**
	 * 0 selects the sell page and 1 the rent page, matching the fragment order and highlightTab's
	 * cases.
	 */
	private int publishType;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the one bindActionButton uses. Only a RESULT_OK answer rebuilds the
		// pages; if the "PublishType" extra is missing, the previous type is kept.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			if(data!=null&&data.hasExtra("PublishType")){
				publishType = data.getIntExtra("PublishType", 0);
				String str = "------PublishType-------"+publishType;
			}
			setupFragments();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.activity_push_house);
		context = this;
		selectedColor = context.getResources().getColorStateList(R.color.tab_text_selected);
		publishType = getIntent().getIntExtra("PublishType", 0);
        ivLeft.setVisibility(View.VISIBLE);
		setSubtitle("发布");

		sellTabLayout = (RelativeLayout) findViewById(R.id.tabtrade_layout);
		rentTabLayout = (RelativeLayout) findViewById(R.id.tablease_layout);

		sellTabText = (TextView) findViewById(R.id.tab_trade_text);
		rentTabText = (TextView) findViewById(R.id.tab_lease_text);

		sellIndicator = findViewById(R.id.tab_trade_indicator);
		rentIndicator = findViewById(R.id.tab_lease_indicator);

		sellTabLayout.setOnClickListener(new OnTabClick(0));
		rentTabLayout.setOnClickListener(new OnTabClick(1));

		viewPager = (ViewPager)findViewById(R.id.viewpager);

		rlLeft.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Binds the button early; setupFragments below binds it again with the same type.
		bindActionButton(publishType);
		setTitleText("我的房源");
		String str = "---------PublishType---------"+publishType;

		setupFragments();
	}

	/**
	 * A new adapter with new fragment instances replaces the old one each call, and the listener
	 * is replaced as well.
	 */
	private void setupFragments(){
		fragments = new ArrayList<Fragment>();
		Fragment sellListFragment = new MySellListFragment();
		Fragment rentListFragment = new MyRentListFragment();
		fragments.add(sellListFragment);
		fragments.add(rentListFragment);

		viewPager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments));
		// A publishType outside 0–1 leaves highlightTab with nothing to do.
		viewPager.setCurrentItem(publishType);
		highlightTab(publishType);
		bindActionButton(publishType);

		// A limit of 5 keeps both pages alive.
		viewPager.setOffscreenPageLimit(5);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				highlightTab(position);
				bindActionButton(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * Replaces the right button's listener on each call. The captured position becomes the
	 * "PublishType" extra; for example, after switching to the rent tab, the button sends 1.
	 */
	final void bindActionButton(final int position)
	{
		rlRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PublishActivity.class);
                intent.putExtra("PublishType", position);
				startActivityForResult(intent, 1);
			}
		});
	}

	private void highlightTab(int i){
		switch(i){
			case 0:
				sellTabText.setTextColor(selectedColor);
				sellIndicator.setBackgroundColor(context.getResources().getColor(R.color.tab_text_selected));
				rentTabText.setTextColor(Color.BLACK);
				rentIndicator.setBackgroundColor(context.getResources().getColor(R.color.tab_bg_normal));
				break;
			case 1:
				sellTabText.setTextColor(Color.BLACK);
				sellIndicator.setBackgroundColor(context.getResources().getColor(R.color.tab_bg_normal));
				rentTabText.setTextColor(selectedColor);
				rentIndicator.setBackgroundColor(context.getResources().getColor(R.color.tab_text_selected));
				break;
			default:
				break;
		}
	}

	/**
	 * Same pattern as the pager listener: move the page, highlight the tab, rebind the publish
	 * button for index i.
	 */
	class OnTabClick implements View.OnClickListener {
		private int i;

		public OnTabClick(int i) {
			this.i = i;
		}
		@Override
		public void onClick(View v) {
			viewPager.setCurrentItem(i);
			highlightTab(i);
			bindActionButton(i);
		}
	}


	@Override
	public void onResume() {
		super.onResume();

	}
}
