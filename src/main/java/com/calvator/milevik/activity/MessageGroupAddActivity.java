/*
 * Shows a form for posting a buy request (type 4) or rent request (type 5), as set by the starting
 * intent. The form has contact name and phone, region and board, price, area, room count and house
 * kind. The main layout swaps with two picker layouts: one holds the region and board lists, the
 * other a single list reused by the other four pickers. Picked values are kept in fields. Confirm
 * posts them in a GetMessageGroupRequest on a background thread. On a non-zero code it records a
 * SubjectGroup locally, sends a text to each broker in the reply from a second background task,
 * and shows a dialog that closes the screen.
 */
package com.calvator.milevik.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.calvator.milevik.R;
import com.calvator.milevik.model.PanelBoard;
import com.calvator.milevik.model.PanelRegion;
import com.calvator.milevik.model.QueryParameter;
import com.calvator.milevik.model.ReqBroker;
import com.calvator.milevik.model.SubjectGroup;
import com.calvator.milevik.request.GetMessageGroupRequest;
import com.calvator.milevik.request.GetSendTextRequest;
import com.calvator.milevik.response.GetMessageGroupResponse;
import com.calvator.milevik.response.GetSendMessageResponse;
import com.calvator.milevik.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageGroupAddActivity extends BaseActivity implements View.OnClickListener{
	private TextView mTitleText;
	private Button mBack;
	/**
	 * Read from the intent extra "type". 4 and 5 set the title, request type, price and area
	 * lookup keys, and message prefixes. Any other value leaves those defaults in place.
	 */
	private int type = 0;
	private Button mConfirmAdd;
	private View mMainLayout,mContactNameLayout,mContactTelLayout,
		mRegionLayout,mPriceLayout,mAreaLayout,mRoomCountLayout,mHouseKindLayout;
	private TextView mContactNameText,mContactTelText,mRegionText,mPriceText,mAreaText,mRoomCountText,mHouseKindText;
	
	/**
	 * mSecondLayout holds the single shared list. mSecondLayout1 holds the region list and the
	 * board list side by side.
	 */
	private View mSecondLayout,mSecondLayout1;
	private Button mSecondBack,mSecondBack1;
	private ListView mRegionListview,mBoardListview;
	/**
	 * Shared by the price, area, room count and house kind pickers. Each init method replaces its
	 * adapter and click listener, so the last picker opened decides what a click sets.
	 */
	private ListView mListview;
	/**
	 * The selection fields stay null until a row is picked. confirmAdd sends them as they are, and
	 * substitutes 不限 only when building the local message text.
	 */
	private String contactName,contactTel,regionCode,regionName;
	private Long regionBoardId;
	private String boardName;
	/**
	 * Set from the picked price row. The leading 不限 row has no low or high key, so picking it sets
	 * both to null.
	 */
	private Float pricelow,pricehigh;
	private String priceName;
	private Float arealow,areahigh;
	private String areaName;
	private Integer roomCount;
	private String roomCountName;
	private Long houseKind;
	private String houseKindName;
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        this.setContentView(R.layout.message_group_add);
        // Defaults to 0 when the extra is absent, which matches neither 4 nor 5.
        type = getIntent().getIntExtra("type", 0);
        
        initView();
        setListener();
    }
    private void initView() {
    	mBack = (Button) findViewById(R.id.message_group_add_backBtn);
    	mTitleText = (TextView) findViewById(R.id.message_group_add_txt);
    	if(type == 4){
			mTitleText.setText("求购");
		}else if(type == 5){
			mTitleText.setText("求租");
		}
    	mConfirmAdd = (Button) findViewById(R.id.message_group_add_confirm);
    	mMainLayout = findViewById(R.id.message_group_add_mainLayout);
    	mContactNameLayout = findViewById(R.id.message_group_add_contact_name);
    	mContactTelLayout = findViewById(R.id.message_group_add_contact_tel);
    	mContactNameText = (TextView) findViewById(R.id.message_group_add_contact_nameTxt);
    	mContactTelText = (TextView) findViewById(R.id.message_group_add_contact_telTxt);
    	// Must run after the two contact TextViews are found, because its onPostExecute writes
    	// into them.
    	setDefaultContact();
    	mRegionLayout = findViewById(R.id.message_group_add_region_layount);
    	mPriceLayout = findViewById(R.id.message_group_add_price_layount);
    	mAreaLayout = findViewById(R.id.message_group_add_area_layount);
    	mRoomCountLayout = findViewById(R.id.message_group_add_roomCount_layount);
    	mHouseKindLayout = findViewById(R.id.message_group_add_houseKind_layount);
    	mRegionText = (TextView) findViewById(R.id.message_group_add_region);
    	mPriceText = (TextView) findViewById(R.id.message_group_add_price);
    	mAreaText = (TextView) findViewById(R.id.message_group_add_area);
    	mRoomCountText = (TextView) findViewById(R.id.message_group_add_roomCount);
    	mHouseKindText = (TextView) findViewById(R.id.message_group_add_houseKind);
    	
    	mSecondLayout = findViewById(R.id.message_group_add_secondLayout);
    	mSecondLayout1 = findViewById(R.id.message_group_add_secondLayout1);
    	mRegionListview = (ListView) findViewById(R.id.message_group_add_selectItemRegion);
    	mBoardListview = (ListView) findViewById(R.id.message_group_add_selectItemBoard);
    	mListview = (ListView) findViewById(R.id.message_group_add_selectItem);
    	mSecondBack = (Button) findViewById(R.id.message_group_add_back);
    	mSecondBack1 = (Button) findViewById(R.id.message_group_add_back1);
	}
    private void setDefaultContact(){
    	// The cached contact values are read off the main thread and shown only in onPostExecute.
    	// Until then the fields stay null and the texts keep their layout values.
    	new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				contactName = mApplication.dbCache.getValue("contactName");
				contactTel = mApplication.dbCache.getValue("contactTel");
				return null;
			}
			@Override
			protected void onPostExecute(Void result) {
				mContactNameText.setText(contactName);
		    	mContactTelText.setText(contactTel);
			}
		}.execute();
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.message_group_add_backBtn:
			// The title back button closes the screen only from the main layout. From either
			// picker it returns to the main layout and hides both picker layouts.
			if(mMainLayout.isShown()){
				finish();
			}else{
				mMainLayout.setVisibility(View.VISIBLE);
				mSecondLayout.setVisibility(View.GONE);
				mSecondLayout1.setVisibility(View.GONE);
			}
			break;
		case R.id.message_group_add_confirm:
			// Validation checks the displayed texts, so contact values loaded from the cache count
			// as filled in.
			if (StringUtils.isEmpty(mContactNameText.getText().toString())
					|| StringUtils.isEmpty(mContactTelText.getText().toString())) {
				Toast.makeText(getApplicationContext(), "联系方式不能为空!", Toast.LENGTH_LONG).show();
			}else{
				confirmAdd();
			}
			break;
		case R.id.message_group_add_contact_name:
			final EditText nameText = new EditText(this);
			nameText.setFocusable(true);
			new AlertDialog.Builder(this).setTitle("请输入联系人名称!")
			.setView(nameText).setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					String name = nameText.getText().toString();
					if(StringUtils.isEmpty(name)){
						Toast.makeText(getApplicationContext(), "内容不能为空!", Toast.LENGTH_LONG).show();
					}else if(length(name)>12){
						Toast.makeText(getApplicationContext(), "长度不得超过12个字符，一个汉字等于2个字符!", Toast.LENGTH_LONG).show();
					}else{
						contactName = name;
						mContactNameText.setText(contactName);
						// Persisted so setDefaultContact pre-fills it next time. An invalid entry
						// leaves the old name and the cached value unchanged.
						mApplication.dbCache.putValue("contactName", contactName);
					}
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).show();
			break;
		case R.id.message_group_add_contact_tel:
			final EditText telText = new EditText(this);
			telText.setFocusable(true);
			// Number input only. Digits weigh 1 in length(), so up to 12 digits are accepted.
			telText.setInputType(InputType.TYPE_CLASS_NUMBER);
			new AlertDialog.Builder(this).setTitle("请输入联系人电话!")
			.setView(telText).setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					String tel = telText.getText().toString();
					if(StringUtils.isEmpty(tel)){
						Toast.makeText(getApplicationContext(), "内容不能为空!", Toast.LENGTH_LONG).show();
					}else if(length(tel)>12){
						Toast.makeText(getApplicationContext(), "长度不得超过12个字符", Toast.LENGTH_LONG).show();
					}else{
						contactTel = tel;
						mContactTelText.setText(contactTel);
						mApplication.dbCache.putValue("contactTel", contactTel);
					}
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).show();
			break;
		case R.id.message_group_add_region_layount:
			// Rebuilt on every open, which also resets the board list listener.
			initRegion();
			mMainLayout.setVisibility(View.GONE);
			mSecondLayout1.setVisibility(View.VISIBLE);
			break;
		case R.id.message_group_add_price_layount:
			initPrice();
			mMainLayout.setVisibility(View.GONE);
			mSecondLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.message_group_add_area_layount:
			initArea();
			mMainLayout.setVisibility(View.GONE);
			mSecondLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.message_group_add_roomCount_layount:
			initRoomCount();
			mMainLayout.setVisibility(View.GONE);
			mSecondLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.message_group_add_houseKind_layount:
			initHouseKind();
			mMainLayout.setVisibility(View.GONE);
			mSecondLayout.setVisibility(View.VISIBLE);
			break;
		// This back button belongs to the shared-list picker and closes only that layout. back1
		// does the same for the region picker.
		case R.id.message_group_add_back:
			mMainLayout.setVisibility(View.VISIBLE);
			mSecondLayout.setVisibility(View.GONE);
			break;
		case R.id.message_group_add_back1:
			mMainLayout.setVisibility(View.VISIBLE);
			mSecondLayout1.setVisibility(View.GONE);
			break;
		}
	}
	// Display length: characters in the CJK/full-width range count as 2, others as 1
	private int length(String value){
		int valueLength = 0;
		String chinese = "[\u0391-\uFFE5]";
		for (int i = 0; i < value.length(); i++) {
			// Each UTF-16 unit is tested on its own, so a surrogate pair counts as two units of
			// weight 1 each. Example: "ab中" gives 1 + 1 + 2 = 4.
			String temp = value.substring(i, i + 1);
			if (temp.matches(chinese)) {
				valueLength += 2;
			} else {
				valueLength += 1;
			}
		}
		return valueLength;
	}
	
	private void confirmAdd(){
		// The loading indicator is cleared in onPostExecute for both success and failure.
		showloading(true);
		new AsyncTask<Void, Void, GetMessageGroupResponse>() {
			@Override
			protected GetMessageGroupResponse doInBackground(Void... arg0) {
				GetMessageGroupRequest request = new GetMessageGroupRequest();
				// The request carries display names (board, price, area, room type) and the region
				// code. The numeric bounds and ids held in the fields are not set on it.
				request.setCityName(mApplication.getCityDomain());
				request.setRegionCode(regionCode);
				request.setRegionName(regionName);
				request.setPlateName(boardName);
				request.setPrice(priceName);
				request.setArear(areaName);
				request.setHouseType(roomCountName);
				request.setCustName(contactName);
				request.setTel(contactTel);
				// reqType is 0 for buy and 1 for rent. For any other type it is never set.
				if(type == 4){
					request.setReqType(0);
				}else if(type == 5){
					request.setReqType(1);
				}
				// Latitude goes to EpoX and longitude to EpoY.
				request.setEpoX(mApplication.getLocData().latitude);
				request.setEpoY(mApplication.getLocData().longitude);
				GetMessageGroupResponse response = null;
				// Any exception is printed and turns into a null response, which onPostExecute
				// reports as a server error.
				try {
					response = mApplication.client.doRawPost(request);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return response;
			}
			@Override
			protected void onPostExecute(final GetMessageGroupResponse result) {
				showloading(false);
				// A null response, a null code, and code 0 are all treated as failure. Any other
				// code counts as success.
				if(result == null || result.getCode() == null || result.getCode() == 0){
					Toast.makeText(getApplicationContext(), "服务器异常!", Toast.LENGTH_LONG).show();
				}else{
					SubjectGroup subjectGroup = new SubjectGroup();
					subjectGroup.setType(type);
					String title = "";
					if(type == 4){
						title = "我的求购消息";
					}else if(type == 5){
						title = "我的求租消息";
					}
					subjectGroup.setTitle(title);
					// Appending to the empty string turns the reply's reqId into text; a null
					// reqId becomes "null".
					subjectGroup.setReqId(result.getReqId()+"");
					
					// Builds the region label. With no region it is 不限 and any board is ignored.
					// With region R and board B it becomes "R-B". This rewrites the regionName
					// field itself.
					if(regionName == null){
						regionName = "不限";
					}else if(boardName != null){
						regionName += "-"+boardName;
					}
					if(priceName == null) priceName ="不限";
					if(areaName == null) areaName ="不限";
					if(roomCountName == null) roomCountName ="不限";
					if(houseKindName == null) houseKindName ="不限";
					// Example with only a region picked: "区域:R | 价格:不限 | 面积:不限 | 户型:不限 | 类型:不限".
					// The same text is reused in the broker messages.
					final String msgContent = "区域:"+regionName+" | 价格:"+priceName+" | 面积:"+areaName
							+" | 户型:"+roomCountName+" | 类型:"+houseKindName;
					subjectGroup.setContent(msgContent);
					subjectGroup.setIsDeleted(0);
					// The group is stored locally before any broker message is sent, so it is kept
					// even if every send fails.
					mApplication.dbCache.recordSubjectGroup(subjectGroup);
					
					// Brokers are contacted only when the reply lists at least one. The success
					// dialog below is shown either way.
					if(result.getBroker() != null && result.getBroker().size() > 0){
						// The sends run in their own background task. Nothing waits for them, and
						// there is no onPostExecute, so their outcome is never shown.
						new AsyncTask<Void, Void, GetSendMessageResponse>() {
							@Override
							protected GetSendMessageResponse doInBackground(Void... arg0) {
								String msgText = "";
								if(type == 4){
									msgText = "求购:";
								}else if(type == 5){
									msgText = "求租:";
								}
								msgText += msgContent;
								Long reqId = result.getReqId();
								String title = "消息";
								String otherTitle = "消息";
								if(type == 4){
									title = "我的求购消息";
									otherTitle = "新的求购消息";
								}else if(type == 5){
									title = "我的求租消息";
									otherTitle = "新的求租消息";
								}
								GetSendMessageResponse response = null;
								for (ReqBroker broker:result.getBroker()) {
									// Broker ids of zero or below are skipped without a request.
									if(broker.getBrokerId() <= 0){
										continue;
									}
									GetSendTextRequest request = new GetSendTextRequest();
									request.setFrom(mApplication.getUserId_2());
									request.setTo(broker.getBrokerId());
									// The dialog key is the reqId from the reply, tying each
									// broker message to the recorded SubjectGroup.
									request.setTotype(3);
									request.setText(msgText);
									request.setDialogtype(type);
									request.setDialogkey(""+reqId);
									request.setMyTitle(title);
									// The sender's copy adds the broker name and phone in front of
									// the shared content. The broker's copy gets only the content.
									request.setMyContent(broker.getBrokerName()+" | 电话:"+broker.getTel()+" | "+msgContent);
									request.setOtherTitle(otherTitle);
									request.setOtherContent(msgContent);
									try {
										// A failed send is printed and skipped, and the loop goes
										// on. The returned value is whichever response was
										// assigned last.
										response = mApplication.client.doRawPost(request);
									} catch (Exception e) {
										e.printStackTrace();
										continue;
									}
								}
								return response;
							}
						}.execute();
					}
					// Shown right after the local record is saved. Dismissing it finishes the
					// activity while broker sends may still be running.
					new AlertDialog.Builder(MessageGroupAddActivity.this).setTitle("消息发布成功!")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							finish();
						}
					}).show();
				}
			}
		}.execute();
	}
	/**
	 * Regions are looked up by the current city domain. A city with no entry gives an empty list
	 * but still installs both click listeners.
	 */
	private void initRegion(){
		List<Map<String, Object>> data = new ArrayList<Map<String,Object>>();
		if(mApplication.getRegionMap().get(mApplication.getCityDomain()) != null){
			for (PanelRegion regionPanel:mApplication.getRegionMap().get(mApplication.getCityDomain())) {
				Map<String, Object> map = new HashMap<String, Object>();  
		        map.put("name", regionPanel.getRegionName());  
		        map.put("code", regionPanel.getRegionCode());  
		        data.add(map);
			}
		}
		SimpleAdapter regionAdapter = new SimpleAdapter(this, data, R.layout.window_region_item, 
				new String[]{"name", "code"}, new int[]{R.id.filterResult_region_name, R.id.filterResult_region_code});
		mRegionListview.setAdapter(regionAdapter);
		mRegionListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> list, View v, int position,
					long id) {
				@SuppressWarnings("unchecked")
				Map<String, Object> item = (Map<String, Object>)list.getAdapter().getItem(position);
          	  	// Only the currently attached child views are recoloured. The clicked one gets the
          	  	// light colour and the rest gray.
          	  	if(item != null){
          	  		for(int i=0;i<list.getChildCount();i++){
    					if(list.getChildAt(i) == v){
    						v.setBackgroundColor(getResources().getColor(R.color.white_smoke));
    					}else{
    						list.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.gray));
    					}
    				}
          	  		// Picking a region clears any earlier board. Board selection must follow
          	  		// region selection because the board label is built from regionName.
          	  		regionCode = item.get("code").toString(); 
          	  		regionName = (String) item.get("name");
          	  		regionBoardId = null;
          	  		boardName = null;
          	  		mRegionText.setText(regionName);
          	  		mRegionText.setTextColor(Color.BLACK);
          	  		
          	  		// The board list starts with a row named after the region and carrying no
          	  		// code. Picking it sets the board id to null and the board name to the region
          	  		// name.
          	  		List<Map<String, Object>> boardData = new ArrayList<Map<String,Object>>();
          	  		Map<String, Object> defaultmap = new HashMap<String, Object>();  
          	  		defaultmap.put("name", item.get("name").toString());  
          	  		boardData.add(defaultmap);
          	  		
          	  		// Boards are keyed by region code. A region without boards shows only that
          	  		// leading row.
          	  		List<PanelBoard> boardList = mApplication.getBoardMap().get(regionCode);
          	  		if(boardList != null){
          	  			for (PanelBoard boardPanel:boardList) {
    	  	  				Map<String, Object> map = new HashMap<String, Object>();  
    		        		map.put("name", boardPanel.getBoardName());  
    		        		map.put("code", boardPanel.getBoradId());  
    		        		boardData.add(map);
    				    }
          	  		}
          	  		SimpleAdapter regionBoardAdapter = new SimpleAdapter(MessageGroupAddActivity.this, boardData, R.layout.window_region_board_item, 
        					new String[]{"name", "code"}, new int[]{R.id.filterResult_region_board_name, R.id.filterResult_region_board_code});
          	  		mBoardListview.setAdapter(regionBoardAdapter);
          	  	}
			}
		});
		mBoardListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> list, View v, int position,
					long id) {
				@SuppressWarnings("unchecked")
				Map<String, Object> item = (Map<String, Object>)list.getAdapter().getItem(position);
          	  	if(item != null){
          	  		// The code value must be a Long (or absent). Any other boxed type from
          	  		// getBoradId would make this cast throw.
          	  		regionBoardId = (Long) item.get("code"); 
          	  		boardName = (String) item.get("name");
          	  		mRegionText.setText(regionName+"-"+boardName);
          	  		mRegionText.setTextColor(Color.BLACK);
          	  		// Picking a board, unlike picking a region, closes the region picker.
          	  		mMainLayout.setVisibility(View.VISIBLE);
          	  		mSecondLayout1.setVisibility(View.GONE);
          	  	}
			}
		});
	}
	/**
	 * The price list starts with a 不限 row, followed by entries stored under the key city domain
	 * plus 1 for buy or 2 for rent. For example, domain d with type 5 looks up d + "2". Any other
	 * type uses the suffix 0.
	 */
	private void initPrice(){
		List<Map<String, Object>> data = new ArrayList<Map<String,Object>>();
		Map<String, Object> defaultmap = new HashMap<String, Object>();  
  	  	defaultmap.put("name", "不限");  
  	  	data.add(defaultmap);
		
		int priceType = 0;
    	if(type == 4){
    		priceType = 1;
		}else if(type == 5){
			priceType = 2;
		}
    	if(mApplication.getPriceMap().get(mApplication.getCityDomain()+priceType) != null){
    		for (QueryParameter parameter:mApplication.getPriceMap().get(mApplication.getCityDomain()+priceType)) {
    			Map<String, Object> map = new HashMap<String, Object>();  
		        map.put("name", parameter.getDisplayName());  
		        map.put("low", parameter.getPriceLow());  
		        map.put("high", parameter.getPriceHigh());  
		        data.add(map);
			}
    	}
		SimpleAdapter regionAdapter = new SimpleAdapter(this, data, R.layout.window_panel_item, 
				new String[]{"name", "low", "high"}, new int[]{R.id.filterResult_panel_name, 
				R.id.filterResult_panel_low, R.id.filterResult_panel_high});
		mListview.setAdapter(regionAdapter);
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> list, View v, int position,
					long id) {
				@SuppressWarnings("unchecked")
				Map<String, Object> item = (Map<String, Object>)list.getAdapter().getItem(position);
          	  	if(item != null){
          	  		// The casts require the stored bounds to be Float or null.
          	  		pricelow = (Float) item.get("low"); 
          	  		pricehigh = (Float) item.get("high"); 
          	  		priceName = (String) item.get("name"); 
          	  		mPriceText.setText(priceName);
          	  		mPriceText.setTextColor(Color.BLACK);
          	  		mMainLayout.setVisibility(View.VISIBLE);
          	  		mSecondLayout.setVisibility(View.GONE);
          	  	}
			}
		});
	}
	private void initArea(){
		List<Map<String, Object>> data = new ArrayList<Map<String,Object>>();
		Map<String, Object> defaultmap = new HashMap<String, Object>();  
  	  	defaultmap.put("name", "不限");  
  	  	data.add(defaultmap);
		
		// Area uses the same key scheme as price: city domain plus 1, 2 or 0.
		int areaType = 0;
    	if(type == 4){
    		areaType = 1;
		}else if(type == 5){
			areaType = 2;
		}
    	if(mApplication.getAreaMap().get(mApplication.getCityDomain()+areaType) != null){
    		for (QueryParameter parameter:mApplication.getAreaMap().get(mApplication.getCityDomain()+areaType)) {
    			Map<String, Object> map = new HashMap<String, Object>();  
		        map.put("name", parameter.getDisplayName());  
		        map.put("low", parameter.getAreaLow());  
		        map.put("high", parameter.getAreaHigh());  
		        data.add(map);
			}
    	}
		SimpleAdapter regionAdapter = new SimpleAdapter(this, data, R.layout.window_panel_item, 
				new String[]{"name", "low", "high"}, new int[]{R.id.filterResult_panel_name, 
				R.id.filterResult_panel_low, R.id.filterResult_panel_high});
		mListview.setAdapter(regionAdapter);
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> list, View v, int position,
					long id) {
				@SuppressWarnings("unchecked")
				Map<String, Object> item = (Map<String, Object>)list.getAdapter().getItem(position);
          	  	if(item != null){
          	  		arealow = (Float) item.get("low"); 
          	  		areahigh = (Float) item.get("high"); 
          	  		areaName = (String) item.get("name"); 
          	  		mAreaText.setText(areaName);
          	  		mAreaText.setTextColor(Color.BLACK);
          	  		mMainLayout.setVisibility(View.VISIBLE);
          	  		mSecondLayout.setVisibility(View.GONE);
          	  	}
			}
		});
	}
	/**
	 * Room counts are a single app-wide list, not keyed by city. The leading 不限 row has no code,
	 * so picking it sets roomCount to null.
	 */
	private void initRoomCount(){
		List<Map<String, Object>> data = new ArrayList<Map<String,Object>>();
		Map<String, Object> defaultmap = new HashMap<String, Object>();  
  	  	defaultmap.put("name", "不限");
  	  	data.add(defaultmap);
		if(mApplication.getRoomCounts() != null){
			for (QueryParameter parameter:mApplication.getRoomCounts()) {
				Map<String, Object> map = new HashMap<String, Object>();  
		        map.put("name", parameter.getDisplayName());  
		        map.put("code", parameter.getId());  
		        data.add(map);
			}
		}
		SimpleAdapter regionAdapter = new SimpleAdapter(this, data, R.layout.window_more_item, 
				new String[]{"name", "code"}, new int[]{R.id.filterResult_more_name, R.id.filterResult_more_code});
		mListview.setAdapter(regionAdapter);
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> list, View v, int position,
					long id) {
				@SuppressWarnings("unchecked")
				Map<String, Object> item = (Map<String, Object>)list.getAdapter().getItem(position);
          	  	if(item != null){
          	  		// The cast requires getId to yield an Integer (or null).
          	  		roomCount = (Integer) item.get("code"); 
          	  		roomCountName = (String) item.get("name"); 
          	  		mRoomCountText.setText(roomCountName);
          	  		mRoomCountText.setTextColor(Color.BLACK);
          	  		mMainLayout.setVisibility(View.VISIBLE);
          	  		mSecondLayout.setVisibility(View.GONE);
          	  	}
			}
		});
	}
	/**
	 * House kinds are also one app-wide list with a leading 不限 row. That row sets houseKind to
	 * null.
	 */
	private void initHouseKind(){
		List<Map<String, Object>> data = new ArrayList<Map<String,Object>>();
		Map<String, Object> defaultmap = new HashMap<String, Object>();  
  	  	defaultmap.put("name", "不限");
  	  	data.add(defaultmap);
		if(mApplication.getKindTypes() != null){
			for (QueryParameter parameter:mApplication.getKindTypes()) {
				Map<String, Object> map = new HashMap<String, Object>();  
		        map.put("name", parameter.getDisplayName());  
		        map.put("code", parameter.getKindId());  
		        data.add(map);
			}
		}
		SimpleAdapter regionAdapter = new SimpleAdapter(this, data, R.layout.window_more_item, 
				new String[]{"name", "code"}, new int[]{R.id.filterResult_more_name, R.id.filterResult_more_code});
		mListview.setAdapter(regionAdapter);
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> list, View v, int position,
					long id) {
				@SuppressWarnings("unchecked")
				Map<String, Object> item = (Map<String, Object>)list.getAdapter().getItem(position);
          	  	if(item != null){
          	  		// The cast requires getKindId to yield a Long (or null).
          	  		houseKind = (Long) item.get("code"); 
          	  		houseKindName = (String) item.get("name"); 
          	  		mHouseKindText.setText(houseKindName);
          	  		mHouseKindText.setTextColor(Color.BLACK);
          	  		mMainLayout.setVisibility(View.VISIBLE);
          	  		mSecondLayout.setVisibility(View.GONE);
          	  	}
			}
		});
	}
	/**
	 * Must run after initView, since every view registered here is found there. All of them route
	 * to onClick.
	 */
	private void setListener(){
		mContactNameLayout.setOnClickListener(this);
		mContactTelLayout.setOnClickListener(this);
		mRegionLayout.setOnClickListener(this);
		mPriceLayout.setOnClickListener(this);
		mAreaLayout.setOnClickListener(this);
		mRoomCountLayout.setOnClickListener(this);
		mHouseKindLayout.setOnClickListener(this);
		mConfirmAdd.setOnClickListener(this);
		mSecondBack.setOnClickListener(this);
		mSecondBack1.setOnClickListener(this);
		mBack.setOnClickListener(this);
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
    	// The hardware back key mirrors the title back button and is always consumed. Other keys
    	// go to the superclass.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		if(mMainLayout.isShown()){
    			finish();
    		}else{
    			mMainLayout.setVisibility(View.VISIBLE);
    			mSecondLayout.setVisibility(View.GONE);
    			mSecondLayout1.setVisibility(View.GONE);
    		}
            return true;
        }
    		
        return super.onKeyDown(keyCode, msg);
    }
    
}
