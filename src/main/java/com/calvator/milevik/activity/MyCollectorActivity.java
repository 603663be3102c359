/*
 * Shows the user's saved items in five tabs over a ViewPager, with pages in the order trade,
 * lease, new, broker, build. Page index i matches the listener OnTabClick(i) and the case i in
 * highlightTab. onCreate only finds views and wires click listeners. The fragments and pager
 * adapter are built in the first onResume, guarded by initialized, so they are made once per
 * activity instance. Tab clicks and page swipes both go through highlightTab, which colours the
 * chosen tab's text and indicator and resets the other four.
 */
package com.calvator.milevik.activity;

import android.content.Context;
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
import com.calvator.milevik.fragment.CollectorBrokerFragment;
import com.calvator.milevik.fragment.CollectorBuildFragment;
import com.calvator.milevik.fragment.CollectorLeaseFragment;
import com.calvator.milevik.fragment.CollectorNewFragment;
import com.calvator.milevik.fragment.CollectorTradeFragment;

import java.util.ArrayList;

public class MyCollectorActivity extends BaseActivity {
	Context context;
    private RelativeLayout tabTradeLayout;
    private RelativeLayout tabLeaseLayout;
    private RelativeLayout tabNewLayout;
    private RelativeLayout tabBrokerLayout;
    private RelativeLayout tab5Layout;

    private TextView tabTradeText;
    private TextView tabLeaseText;
    private TextView tabNewText;
    private TextView tabBrokerText;
    private TextView tabBuildText;

    private View tabTradeIndicator;
    private View tabLeaseIndicator;
    private View tabNewIndicator;
    private View tabBrokerIndicator;
    private View tabBuildIndicator;


	/**
	 * The selected text colour as a ColorStateList; the indicators use getColor of the same
	 * resource.
	 */
	private ColorStateList selectedColor;
	ViewPager viewPager;
	
	private ArrayList<Fragment> fragments;
	
	/**
	 * False until the first onResume completes; it guards the one-time pager setup.
	 */
	private boolean initialized = false;
	/**
	 * Zero-based start page taken from the "type" intent extra.
	 */
	private int currentPage;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.activity_my_collector);
		context = this;
		selectedColor = context.getResources().getColorStateList(R.color.tab_text_selected);
        ivLeft.setVisibility(View.VISIBLE);
        hideRightIcon();

        tabTradeLayout = (RelativeLayout) findViewById(R.id.tabtrade_layout);
        tabLeaseLayout = (RelativeLayout) findViewById(R.id.tablease_layout);
        tabNewLayout = (RelativeLayout) findViewById(R.id.tabnew_layout);
        tabBrokerLayout = (RelativeLayout) findViewById(R.id.tabbroker_layout);
        tab5Layout = (RelativeLayout) findViewById(R.id.tab5_layout);

		tabTradeText = (TextView) findViewById(R.id.tab_trade_text);
		tabLeaseText = (TextView) findViewById(R.id.tab_lease_text);
        tabNewText = (TextView) findViewById(R.id.tab_new_text);
        tabBrokerText = (TextView) findViewById(R.id.tab_broker_text);
        tabBuildText = (TextView) findViewById(R.id.tab5_text);

        tabTradeIndicator = findViewById(R.id.tab_trade_indicator);
        tabLeaseIndicator = findViewById(R.id.tab_lease_indicator);
        tabNewIndicator = findViewById(R.id.tab_new_indicator);
        tabBrokerIndicator = findViewById(R.id.tab_broker_indicator);
        tabBuildIndicator = findViewById(R.id.tab5_indicator);

        // These indices must match the order fragments are added in onResume, or a tab would open
        // another tab's page.
        tabTradeLayout.setOnClickListener(new OnTabClick(0));
        tabLeaseLayout.setOnClickListener(new OnTabClick(1));
        tabNewLayout.setOnClickListener(new OnTabClick(2));
        tabBrokerLayout.setOnClickListener(new OnTabClick(3));
        tab5Layout.setOnClickListener(new OnTabClick(4));

        viewPager = (ViewPager)findViewById(R.id.viewpager);
        
        // The left title area closes this screen.
        rlLeft.setOnClickListener(new View.OnClickListener(){
        	@Override
			public void onClick(View v) {
        		finish();
			}
        });
	}
	
	
	/**
	 * Every case sets all five tabs, so no older highlight is left behind. Example: i = 2 gives
	 * the new tab the selected colour and indicator and turns the other four black with the normal
	 * background. Any i outside 0–4 changes nothing.
	 */
	private void highlightTab(int i){
		switch(i){
			case 0:
                tabTradeText.setTextColor(selectedColor);
                tabTradeIndicator.setBackgroundColor(context.getResources().getColor(R.color.tab_text_selected));
                tabLeaseText.setTextColor(Color.BLACK);
                tabLeaseIndicator.setBackgroundColor(context.getResources().getColor(R.color.tab_bg_normal));
                tabNewText.setTextColor(Color.BLACK);
                tabNewIndicator.setBackgroundColor(context.getResources().getColor(R.color.tab_bg_normal));
                tabBrokerText.setTextColor(Color.BLACK);
                tabBrokerIndicator.setBackgroundColor(context.getResources().getColor(R.color.tab_bg_normal));
                tabBuildText.setTextColor(Color.BLACK);
                tabBuildIndicator.setBackgroundColor(context.getResources().getColor(R.color.tab_bg_normal));
				break;
			case 1:
                tabTradeText.setTextColor(Color.BLACK);
                tabTradeIndicator.setBackgroundColor(context.getResources().getColor(R.color.tab_bg_normal));
                tabLeaseText.setTextColor(selectedColor);
                tabLeaseIndicator.setBackgroundColor(context.getResources().getColor(R.color.tab_text_selected));
                tabNewText.setTextColor(Color.BLACK);
                tabNewIndicator.setBackgroundColor(context.getResources().getColor(R.color.tab_bg_normal));
				tabBrokerText.setTextColor(Color.BLACK);
				tabBrokerIndicator.setBackgroundColor(context.getResources().getColor(R.color.tab_bg_normal));
                tabBuildText.setTextColor(Color.BLACK);
                tabBuildIndicator.setBackgroundColor(context.getResources().getColor(R.color.tab_bg_normal));
				break;
			case 2:
                tabTradeText.setTextColor(Color.BLACK);
                tabTradeIndicator.setBackgroundColor(context.getResources().getColor(R.color.tab_bg_normal));
                tabLeaseText.setTextColor(Color.BLACK);
                tabLeaseIndicator.setBackgroundColor(context.getResources().getColor(R.color.tab_bg_normal));
                tabNewText.setTextColor(selectedColor);
                tabNewIndicator.setBackgroundColor(context.getResources().getColor(R.color.tab_text_selected));
				tabBrokerText.setTextColor(Color.BLACK);
				tabBrokerIndicator.setBackgroundColor(context.getResources().getColor(R.color.tab_bg_normal));
                tabBuildText.setTextColor(Color.BLACK);
                tabBuildIndicator.setBackgroundColor(context.getResources().getColor(R.color.tab_bg_normal));
				break;
			case 3:
                tabTradeText.setTextColor(Color.BLACK);
                tabTradeIndicator.setBackgroundColor(context.getResources().getColor(R.color.tab_bg_normal));
                tabLeaseText.setTextColor(Color.BLACK);
                tabLeaseIndicator.setBackgroundColor(context.getResources().getColor(R.color.tab_bg_normal));
                tabNewText.setTextColor(Color.BLACK);
                tabNewIndicator.setBackgroundColor(context.getResources().getColor(R.color.tab_bg_normal));
				tabBrokerText.setTextColor(selectedColor);
				tabBrokerIndicator.setBackgroundColor(context.getResources().getColor(R.color.tab_text_selected));
                tabBuildText.setTextColor(Color.BLACK);
                tabBuildIndicator.setBackgroundColor(context.getResources().getColor(R.color.tab_bg_normal));
				break;
			case 4:
                tabTradeText.setTextColor(Color.BLACK);
                tabTradeIndicator.setBackgroundColor(context.getResources().getColor(R.color.tab_bg_normal));
                tabLeaseText.setTextColor(Color.BLACK);
                tabLeaseIndicator.setBackgroundColor(context.getResources().getColor(R.color.tab_bg_normal));
                tabNewText.setTextColor(Color.BLACK);
                tabNewIndicator.setBackgroundColor(context.getResources().getColor(R.color.tab_bg_normal));
				tabBrokerText.setTextColor(Color.BLACK);
				tabBrokerIndicator.setBackgroundColor(context.getResources().getColor(R.color.tab_bg_normal));
                tabBuildText.setTextColor(selectedColor);
                tabBuildIndicator.setBackgroundColor(context.getResources().getColor(R.color.tab_text_selected));
				break;
			default:
				break;
		}
	}
	
	/**
	 * Remembers its tab index. A click moves the pager and highlights the tab; when the page
	 * changes, onPageSelected also calls highlightTab with the same index, with the same result.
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
		}
	}
	
	
	/**
	 * The empty body replaces the default saving of view and fragment state.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// does not call super, so no instance state is saved
	}


	@Override
	public void onResume() {
		super.onResume();
		if(!initialized){
			// The extra is one-based when positive. Example: type 0 or 1 opens page 0, type 3
			// opens page 2 (new), and type 5 opens page 4 (build). A value above 5 gives an index
			// past the last tab, which highlightTab ignores.
			currentPage = getIntent().getIntExtra("type", 0);
			if(currentPage>0){
				currentPage = currentPage-1;
			}
			fragments = new ArrayList<Fragment>();
			
			Fragment tradeFragment = new CollectorTradeFragment();
			Fragment collectorLeaseFragment = new CollectorLeaseFragment();
			Fragment collectorNewFragment = new CollectorNewFragment();
			Fragment collectorBrokerFragment = new CollectorBrokerFragment();
			Fragment collectorBuildFragment = new CollectorBuildFragment();

			fragments.add(tradeFragment);
			fragments.add(collectorLeaseFragment);
			fragments.add(collectorNewFragment);
			fragments.add(collectorBrokerFragment);
			fragments.add(collectorBuildFragment);
			// The adapter must be set before setCurrentItem, since the pager has no pages to
			// select until it has one.
			viewPager.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments));
			viewPager.setCurrentItem(currentPage);
			highlightTab(currentPage);
			
			// A limit of 5 is more than the four other pages, so every fragment stays alive while
			// swiping instead of being rebuilt.
			viewPager.setOffscreenPageLimit(5);
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				@Override
				public void onPageSelected(int position) {
					highlightTab(position);
				}
				
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					
				}
				
				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
		}
		// The title is set on every resume. initialized is set afterwards, so the setup block
		// above runs only on the first resume.
		setTitleText("我的收藏");
		initialized = true;
	}
}
