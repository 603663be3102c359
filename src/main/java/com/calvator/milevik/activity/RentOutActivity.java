/*
 * Rental listing form: the user picks a building and a room type on other screens, types area,
 * price and deposit, and submits. onActivityResult tells the two picker results apart by
 * resultCode, with 0 for the building and 1 for the room, and keeps the chosen values for the
 * submit. onResume rereads the stored ids and token every time the screen comes back and shows a
 * login tip only when no customer id is stored. publishRent shows a loading view and starts the
 * publish task. When offline, it instead posts message 7 to publishHandler after 300 ms.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.bean.PublishResultBean;
import com.calvator.milevik.bean.RentBean;
import com.calvator.milevik.utils.Utils;
import com.calvator.milevik.view.TipDialog;
import com.calvator.milevik.watcher.AmountTextWatcher;

/**
 * @Description: 我要出租
 */

public class RentOutActivity extends BaseActivity {

    private SharedPreferences prefs;
    String clientId;
    String token;
    Context context;

    private RelativeLayout buildingLayout;
    private TextView buildingNameText;
    private RelativeLayout roomLayout;
    private RelativeLayout areaLayout;
    private RelativeLayout priceLayout;
    private RelativeLayout typeLayout;
    private Button submitButton;
    private TextView loginTip;
    private TextView roomNameText;
    EditText areaInput;
    EditText priceInput;
    EditText depositInput;
    
    String buildingName;
    /**
     * Building code from the building picker; it is 0 when the returned intent has no matching
     * long extra.
     */
    Long buildingCode;
    String custId;
    /**
     * Room node from the room picker; it stays null until a picker returns a value other than -1.
     */
    Integer roomNode;
    
    float minPrice;
    float maxPrice;
    
    String remark;
    
    String fromSource;
    
    public int  status = 0;
    
    Handler publishHandler;
    /**
     * Result and request beans are created once and reused by every publish from this screen.
     */
    PublishResultBean publishResult = new PublishResultBean();
    RentBean rentBean = new RentBean();
    
    private AmountTextWatcher areaWatcher;
    private AmountTextWatcher priceWatcher;

    /**
     * Builds and shows a TipDialog on the activity's context; it is static so listener classes can
     * call it with the activity.
     */
    static void showTipDialog(RentOutActivity activity) {
        new TipDialog(activity.context).builder().show();
    }

    /**
     * The loading view is shown before the network check, so it appears in both the online and the
     * offline path.
     */
    static void publishRent(RentOutActivity activity) {
        showLoading(true, activity.context, 2130903113, "正在努力加载中...");
        if (Utils.isNetworkAvailable(activity.context)) {
            new RentPublishTask(activity).execute(new Void[0]);
        } else {
            // no network: let the handler report it
            activity.publishHandler.sendEmptyMessageDelayed(7, 300L);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
          super.onActivityResult(requestCode, resultCode, data);

          // A null intent leaves every field and label unchanged.
          if (data != null) {

                // resultCode 0 is read as the building picker's answer; its name is shown at once
                // and its code is kept for publishing.
                if (resultCode == 0) {
                      buildingName = data.getStringExtra("buildingName");
                      buildingCode = data.getLongExtra("buildingCode ", 0);
                      buildingNameText.setText(buildingName);
                  }
                  
                  if (resultCode == 1) {
                	  // -1 is the default that marks a missing extra. In that case the previous
                	  // roomNode is kept, but the room name label is still overwritten.
                	  if (data.getIntExtra("roomNode", -1) != -1) {
                		  roomNode = data.getIntExtra("roomNode", -1);
                	  }
                      roomNameText.setText(data.getStringExtra("roomName"));
                  }
          }           
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_rent_out);
        View view = contentView;

        //set titlebar
        setTitleText("我要出租");
        hideSubtitle();
        hideRightIcon();
        
        context = this;
        
        // Tells where the screen was opened from; it is null when the caller passed no "from"
        // extra.
        fromSource = getIntent().getStringExtra("from");
        
        publishHandler = new RentPublishHandler(this);
        
        buildingLayout = (RelativeLayout) findViewById(R.id.rent_building_layout);
        roomLayout = (RelativeLayout) findViewById(R.id.rent_room_layout);
        areaLayout = (RelativeLayout) findViewById(R.id.rent_area_layout);
        priceLayout = (RelativeLayout) findViewById(R.id.rent_price_layout);
        typeLayout = (RelativeLayout) findViewById(R.id.rent_type_layout);
        submitButton = (Button) findViewById(R.id.rent_submit_button);
        roomNameText = (TextView) findViewById(R.id.rent_room_type_name_text);
        buildingNameText = (TextView) findViewById(R.id.rent_building_name_text);
        
        areaInput = (EditText) findViewById(R.id.rent_area_text);
        // Area and price each get a watcher with a unit suffix, "㎡" for area and "元" for price,
        // and the value 1; the deposit field has none.
        areaWatcher = new AmountTextWatcher(context, areaInput, "㎡", 1);
        areaInput.addTextChangedListener(areaWatcher);
        priceInput = (EditText) findViewById(R.id.rent_price_text);
        priceWatcher = new AmountTextWatcher(context, priceInput, "元", 1);
        priceInput.addTextChangedListener(priceWatcher);
        depositInput = (EditText) findViewById(R.id.rent_deposit_text);
        
        loginTip = (TextView) findViewById(R.id.loginTipText);

    }

    @Override
    public void onResume() {
        super.onResume();

        
        // Preferences are reread here rather than in onCreate, so a login made on another screen
        // takes effect when the user returns.
        prefs = this.getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
        clientId = prefs.getString("ClientId", "");
        String s = "-------clientId-------" + clientId;
        token = prefs.getString("Token", "");
        String s1 = "-------token-------" + token;
        
        custId = prefs.getString("CustId", null);
        // A null or empty custId counts as not logged in, so the login tip stays visible.
        if ( ! Utils.isNullOrEmpty(custId)) {
        	loginTip.setVisibility(View.GONE);
        } else {
        	loginTip.setVisibility(View.VISIBLE);
        }
        
        // Listeners are attached again on every resume; each time a new listener object replaces
        // the previous one.
        loginTip.setOnClickListener(new RentLoginTipClickListener(this));
        rlLeft.setOnClickListener(new RentBackClickListener(this));
        buildingLayout.setOnClickListener(new RentBuildingClickListener(this));
        roomLayout.setOnClickListener(new RentRoomClickListener(this));
        submitButton.setOnClickListener(new RentSubmitClickListener(this));
    }
}
