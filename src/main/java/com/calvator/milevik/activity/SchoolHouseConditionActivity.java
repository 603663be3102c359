/*
 * Hosts a school listing behind a filter bar with two drop-down panels, one for regions and one
 * for school types, plus sort, price and area tabs. onCreate puts the token and city into
 * queryParams and looks up the views. onResume fills regions and schoolTypes from the city's local
 * cache; when a list is missing there, it registers loadListener with the app and asks for that
 * list to be loaded. Each toggle method builds its panel's adapter from the current list, then
 * shows that panel and hides the other one. The back key closes an open panel before it closes the
 * screen, and content views are added to contentContainer through setContentLayout.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milevik.plugin.message.base.MessageBaseFragmentActivity;
import com.calvator.milevik.R;
import com.calvator.milevik.adapter.ValueAdapter;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.bean.Region;
import com.calvator.milevik.bean.SchoolType;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.callback.DataHandler;
import com.calvator.milevik.utils.ListUtils;
import com.calvator.milevik.utils.LoadingDataUtils;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SchoolHouseConditionActivity extends
            MessageBaseFragmentActivity {
        
      Context context;
      BaseApplication app;
    
      /**
       * Bar that holds the tabs; the tab views are looked up inside it, and animateFilterPanel
       * slides it in and out.
       */
      public View filterPanel;
      
      public LinearLayout regionPanel;
      public View regionOverlay;
      
      public LinearLayout schoolTypePanel;
      public View schoolTypeOverlay;
    
      public RelativeLayout sortLayout;
      public RelativeLayout priceLayout;
      public RelativeLayout areaLayout;
      public RelativeLayout backLayout;
    
      public View dividerView;
      
      public RelativeLayout contentContainer;
      public RelativeLayout regionTabLayout;
      
      public TextView regionLabel;
      public ImageView regionArrow;
      
      public RelativeLayout schoolTypeTabLayout;
      public TextView schoolTypeLabel;
      public ImageView schoolTypeArrow;
      public TextView priceLabel;
      
      public ListView regionList;
      public ListView schoolTypeList;
    
      
      /**
       * Parameters passed to every list builder call; the token and city are stored in onCreate.
       */
      public HashMap<String, String> queryParams = new HashMap<String, String>();
      public SharedPreferences prefs;
      public String token;
    
      public ArrayList<Region> regions = new ArrayList<Region>();
    
      public ArrayList<SchoolType> schoolTypes = new ArrayList<SchoolType>();
      
      DataCache localCache;
    
      /**
       * Neither flag is set in this class; while they are false, every toggle builds a new adapter
       * from the current list.
       */
      public boolean regionsLoaded = false;
      public boolean schoolTypesLoaded = false;
      
      /**
       * Filled lazily from app.getLocation() by whichever toggle runs first.
       */
      public DataHandler dataHandler;
      
      /**
       * Colour state list loaded from R.color.sub_title_color_white in onCreate.
       */
      public ColorStateList textColors;
      
  	  private CityLoadListener loadListener;
      
      @Override
      public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        
            setContentView(R.layout.activity_school_list_container);
            
            app = (BaseApplication) getApplication();

            context = this;
            
            Utils.setTranslucentStatus(context, 0);
            
            prefs = this.getSharedPreferences("PatrolerInfo",
                        Context.MODE_PRIVATE);
        
            token = prefs.getString("Token", "");
            // Token and city are stored once here, so a later city change does not reach this map.
            queryParams.put("token", token);
            queryParams.put("city", app.getCity());
        
            textColors = this.getBaseContext().getResources().getColorStateList(R.color.sub_title_color_white);

            // The cache is bound to the city at creation, so onResume reads that city's lists.
            localCache = new DataCache(context, app.getCity());
        
            filterPanel = findViewById(R.id.filterPanel);
            
            regionPanel = (LinearLayout) findViewById(R.id.regionPanel);
            regionOverlay = findViewById(R.id.regionOverlay);
            // The school type panel uses the building type view ids of the shared layout.
            schoolTypePanel = (LinearLayout) findViewById(R.id.buildingTypePanel);
            schoolTypeOverlay = findViewById(R.id.buildingTypeOverlay);
            
            regionTabLayout = (RelativeLayout) filterPanel.findViewById(R.id.regionTabLayout);
            regionLabel = (TextView) filterPanel.findViewById(R.id.regionLabel);
            regionArrow = (ImageView) filterPanel.findViewById(R.id.regionArrow);
            schoolTypeTabLayout = (RelativeLayout) filterPanel.findViewById(R.id.buildingTypeTabLayout);
            schoolTypeLabel = (TextView) filterPanel.findViewById(R.id.buildingTypeLabel);
            schoolTypeArrow = (ImageView) filterPanel.findViewById(R.id.buildingTypeArrow);
            
            regionList = (ListView) findViewById(R.id.regionList);
            
            
            schoolTypeList = (ListView) findViewById(R.id.buildingTypeList);
            
            sortLayout = (RelativeLayout) filterPanel.findViewById(R.id.sortLayout);
            priceLayout = (RelativeLayout) filterPanel.findViewById(R.id.priceLayout);
            areaLayout = (RelativeLayout) filterPanel.findViewById(R.id.areaLayout);
            priceLabel = (TextView) filterPanel.findViewById(R.id.priceLabel);
            contentContainer = (RelativeLayout) findViewById(R.id.contentContainer);
            backLayout = (RelativeLayout) findViewById(R.id.backLayout);
            
            loadListener = new SchoolConditionLoadListener(this, context);
        } 
    
    /**
     * Does nothing until onCreate has found the container, so content must be added after
     * onCreate.
     */
    public void setContentLayout(View contentView){
        if (contentContainer != null) {
            contentContainer.addView(contentView);
        }
    }
    
      @Override
      public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result = false;

        // Back closes the region panel first, then the school type panel, and only when both are
        // closed does it finish the activity; every back press is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

                if (regionPanel.isShown()) {

                      regionPanel.setVisibility(View.GONE);

                      // A label still reading the default "区域" means no region was chosen, so the
                      // tab returns to black with a grey down arrow; a chosen region keeps its
                      // current look.
                      if (regionLabel.getText().toString().equals("区域")) {
                          regionLabel.setTextColor(Color.BLACK);
                          regionArrow.setImageResource(R.drawable.arrow_down_grey);
                      }

                } else if (schoolTypePanel.isShown()) {

                      schoolTypePanel.setVisibility(View.GONE);

                      if (schoolTypeLabel.getText().toString().equals("学校类型")) {
                          schoolTypeLabel.setTextColor(Color.BLACK);
                          schoolTypeArrow.setImageResource(R.drawable.arrow_down_grey);
                      }

                } else {
                      finish();
                }

                result = true;

          } else {
                result = super.onKeyDown(keyCode, event);
            }

          return result;
      }

      /**
       * Uses whatever regions holds now. If onResume's load has not delivered yet, regions is
       * still the empty starting list and the panel opens with no rows.
       */
      public final void toggleRegionPanel() {

            if (!regionsLoaded) {
                  if (dataHandler == null) {
                    dataHandler = app.getLocation();
                  }
                  ArrayList<Map<String, String>> groupData = new ArrayList<Map<String, String>>();

      
                  // Regions use list type 1 with no extra label, unlike the school type list.
                  ValueAdapter adapter = ListUtils.intiAdapter(ListUtils.intiMapListView(regions, null,
                              1, app, queryParams), context);
                  regionList.setAdapter(adapter);
                  regionList.setOnItemClickListener(new RegionItemClickListener(this));
            }

            // Opening the region panel also hides the school type panel, so the two never open
            // together from these toggles.
            if (regionPanel.isShown()) {
                  regionPanel.setVisibility(View.GONE);
            } else {
                  regionPanel.setVisibility(View.VISIBLE);
                  schoolTypePanel.setVisibility(View.GONE);
        }
      }
    

    
      public final void toggleSchoolTypePanel() {

            if (!schoolTypesLoaded) {
                  if (dataHandler == null) {
                    dataHandler = app.getLocation();
                  }
                  ArrayList<Map<String, String>> groupData = new ArrayList<Map<String, String>>();

      
                  // School types get "不限" as the extra label and use list type 21.
                  ValueAdapter adapter = ListUtils.intiAdapter(ListUtils.intiMapListView(schoolTypes, "不限",
                              21, app, queryParams), context);
                  schoolTypeList.setAdapter(adapter);

                  schoolTypeList.setOnItemClickListener(new SchoolTypeItemClickListener(this));
            }

            if (schoolTypePanel.isShown()) {
                  schoolTypePanel.setVisibility(View.GONE);
            } else {
                  schoolTypePanel.setVisibility(View.VISIBLE);
                  regionPanel.setVisibility(View.GONE);
        }
          
      }
    
      /**
       * true starts the slide-in and shows the bar; false starts the slide-out and hides it.
       * Visibility changes right after the animation starts, not when it ends.
       */
      public final void animateFilterPanel(Boolean isInvisible) {
        if (isInvisible) {
              Animation animSlideRight = AnimationUtils.loadAnimation(context,
                        R.anim.translate_slide_left);
              filterPanel.startAnimation(animSlideRight);
              filterPanel.setVisibility(View.VISIBLE);
        } else {
              Animation animSlideLeft = AnimationUtils.loadAnimation(context,
                        R.anim.translate_slide_right);
              filterPanel.startAnimation(animSlideLeft);
              filterPanel.setVisibility(View.GONE);
        }

      }
    
      @Override
      public void onDestroy() {
            super.onDestroy();
      }
    
      @Override
      protected void onResume() {
            super.onResume();
        
        // The cache is checked on every resume, so a list stored in the cache since the last visit
        // replaces the field without a new request.
        if (localCache.getRegions() != null && localCache.getRegions().size() > 0) {
        	regions = localCache.getRegions();
	    } else {

        	// Both branches may register the same listener; it is set before each load so that
        	// load's results reach it.
        	app.setUserInfo(loadListener);
        	
	    	//加载统一数据
			LoadingDataUtils.loadRegions(context, token, app);
        }
        
        if (localCache.getSchoolTypes() != null && localCache.getSchoolTypes().size() > 0) {
        	schoolTypes = localCache.getSchoolTypes();
	    } else {

        	app.setUserInfo(loadListener);
        	
	    	//加载统一数据
			LoadingDataUtils.loadSchoolTypes(context, token, app);
        }        
        
      }

 
}
