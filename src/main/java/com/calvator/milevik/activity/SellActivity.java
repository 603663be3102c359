/*
 * Drives the sell-a-home form. onCreate inflates the form, attaches unit-suffixed amount watchers
 * to the area and total price fields, and creates the handler. onResume reloads client id, token
 * and customer id from preferences, shows the login hint only when there is no customer id, and
 * attaches click listeners to the title buttons and form rows. onActivityResult takes picker
 * results: code 0 brings a building name and code, code 1 a room node and name. submit shows a
 * loading view and runs a SellTask, or without network posts message 7 to the handler after 300
 * ms.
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
import com.calvator.milevik.watcher.AmountTextWatcher;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.bean.PublishResultBean;
import com.calvator.milevik.bean.SellBean;
import com.calvator.milevik.utils.Utils;
import com.calvator.milevik.view.PromptDialog;

public class SellActivity extends BaseActivity {
	Context context;

	private RelativeLayout dateLayout;
	
	private RelativeLayout typeLayout;
	
	private RelativeLayout buildingLayout;
	
	private RelativeLayout areaLayout;
	
	private RelativeLayout floorLayout;
	
	private Button submitButton;
	
	PublishResultBean publishResult = new PublishResultBean();
	
	private TextView buildingNameView;
	
	private TextView roomNameView;
	
	private TextView loginHint;
	
	private SharedPreferences prefs ;
	
	String from;
	
	Handler handler;
	
	String clientId;
	String token;
	String custId;
	
	SellBean sellBean = new SellBean();
	
	Long buildingCode;
	String buildingName;
	
	/**
	 * Stays null until a room result arrives whose roomNode is not -1.
	 */
	Integer roomNode;
	String region;
	
	private AmountTextWatcher areaWatcher,totalWatcher;
	
	EditText areaEdit, priceEdit, totalEdit;
	
	float areaFactor, priceFactor;
	
	/**
	 * 显示提示对话框
	 */
	static void showDialog(SellActivity activity) {
		new PromptDialog(activity.context).create().show();
	}
	
	/**
	 * 提交卖房信息，无网络时通知handler
	 */
	static void submit(SellActivity activity) {
		if (Utils.isNetworkAvailable(activity.context)) {
			// The loading indicator is shown before the task starts, so it is visible while the
			// request runs.
			showLoading(true, activity.context, 2130903113, "正在努力加载中...");
			new SellTask(activity).execute(new Void[0]);
		} else {
			activity.handler.sendEmptyMessageDelayed(7, 300L);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data != null){
			// The two result codes are checked independently; any other code leaves the form
			// unchanged.
			if(resultCode == 0){
				buildingName = data.getStringExtra("buildingName");
				// getLongExtra falls back to 0 when the extra is absent.
				buildingCode = data.getLongExtra("buildingCode ", 0);
				buildingNameView.setText(buildingName);
			}
			if(resultCode == 1){
				// -1 is the read default, so a result without roomNode keeps the previous value,
				// while the room name text is updated either way.
				if(data.getIntExtra("roomNode", -1) != -1){
					roomNode = data.getIntExtra("roomNode", -1);
				}
				roomNameView.setText(data.getStringExtra("roomName"));
			}
		}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.sell_activity);
		context = this;
		
		setTitleText("我要卖房");
		hideRightIcon();
		setSubtitle("估价");
		
		from = getIntent().getStringExtra("from");
		
		handler = new SellHandler(SellActivity.this);
		
		dateLayout = (RelativeLayout) findViewById(R.id.date_layout);
		typeLayout = (RelativeLayout) findViewById(R.id.type_layout);
		areaLayout = (RelativeLayout) findViewById(R.id.area_layout);
		buildingLayout = (RelativeLayout) findViewById(R.id.building_layout);
		floorLayout = (RelativeLayout) findViewById(R.id.floor_layout);
		submitButton = (Button) findViewById(R.id.btn_submit);
		roomNameView = (TextView) findViewById(R.id.floor_text);
		buildingNameView = (TextView) findViewById(R.id.building_name);
		
		areaEdit = (EditText) findViewById(R.id.area_edit);
		// Each amount field gets its own watcher with its unit suffix: square metres for area, ten
		// thousand for total price.
		areaWatcher = new AmountTextWatcher(context, areaEdit, "㎡", 1);
		areaEdit.addTextChangedListener(areaWatcher);
		
		totalEdit = (EditText) findViewById(R.id.total_price_edit);
		totalWatcher = new AmountTextWatcher(context, totalEdit, "万", 1);
		totalEdit.addTextChangedListener(totalWatcher);
		
		// The unit price field gets no watcher here.
		priceEdit = (EditText) findViewById(R.id.price_unit_edit);
		loginHint = (TextView) findViewById(R.id.login_hint);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Reading preferences in onResume rather than onCreate means a login completed on another
		// screen shows up when the user returns here.
		prefs = getSharedPreferences("PatrolerInfo", MODE_PRIVATE);
		clientId = prefs.getString("ClientId", null);
		token = prefs.getString("Token", null);
		custId = prefs.getString("CustId", null);
		
		// The hint is hidden only for a non-empty customer id; both null and empty show it.
		if(!Utils.isNullOrEmpty(custId)){
			loginHint.setVisibility(View.GONE);
		}
		else{
			loginHint.setVisibility(View.VISIBLE);
		}
		// Listeners are recreated on every resume, replacing the ones set previously.
		loginHint.setOnClickListener(new SellPhoneClickListener(SellActivity.this));

		rlLeft.setOnClickListener(new SellBackClickListener(SellActivity.this));
		rlRight.setOnClickListener(new SellValuationClickListener(SellActivity.this));
		buildingLayout.setOnClickListener(new SellBuildingClickListener(SellActivity.this));
		
		floorLayout.setOnClickListener(new SellRoomClickListener(SellActivity.this));
		
		dateLayout.setOnClickListener(new SellDateClickListener(SellActivity.this));
		typeLayout.setOnClickListener(new SellTypeClickListener(SellActivity.this));
		
		submitButton.setOnClickListener(new SellSubmitClickListener(SellActivity.this));
	}
}
