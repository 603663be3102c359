/*
 * Collects a home-purchase request: region or board, room type, area range and price. Picker
 * screens return their choices through onActivityResult, which copies each one into both the
 * fields and the shared params map, while onCreate can prefill everything from a SearchParams
 * passed under "values". onResume refreshes the login hint and attaches the click listeners.
 * submitRequest starts SubmitTask, or without a network posts message 7 to the handler, so params
 * must be complete before submitting.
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
import com.calvator.milevik.base.SearchParams;
import com.calvator.milevik.bean.ReqBean;
import com.calvator.milevik.bean.ReqResultBean;
import com.calvator.milevik.utils.Utils;

import java.util.HashMap;

/**
 * 购房需求提交页面
 */

public class TradereqActivity extends BaseActivity{
	private TextView roomNameView;
	private TextView boardNameView;
	private TextView areaNameView;
	EditText priceInput;
	EditText areaInput;
	String clientId;
	String custId;
	String regionCode;
	String regionName;
	String boardName;
	Long boardCode;
	Integer roomNode;
	String roomName;
	float areaMin;
	float areaMax;
	String areaName;
	float price;
	String token;
	String priceName;
	String areaCode;
	private TextView loginHintView;
	Context context;
	private AmountTextWatcher priceWatcher;
	private SharedPreferences prefs;
	private RelativeLayout regionLayout;
	private RelativeLayout boardLayout;
	private RelativeLayout roomLayout;
	private RelativeLayout areaLayout;
	private RelativeLayout priceLayout;
	private Button submitButton;
	Handler handler;
	ReqBean reqBean = new ReqBean();
	ReqResultBean reqResult = new ReqResultBean();
	public Boolean areaParsed = false;
	/**
	 * Request fields keyed by name; onCreate may swap in the map from SearchParams, and every
	 * later picker result writes into whichever map is current.
	 */
	HashMap<String, String> params = new HashMap<String, String>();
	SearchParams searchParams = new SearchParams();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data!=null){
			// The picker is told apart by resultCode, not requestCode: 0 is region or board, 1 is
			// room, 2 is area; other codes and a null Intent change nothing.
			switch(resultCode)
			{
			case 1:
				// -1 is the default for a missing extra, so roomNode and its param keep their old
				// value then, while roomName is overwritten even if the extra is absent.
				if(data.getIntExtra("roomNode",-1)!=-1)
					{
						roomNode=data.getIntExtra("roomNode",-1);
						params.put("roomNode",""+roomNode);
					}
				roomName=data.getStringExtra("roomName");
				roomNameView.setText(roomName);
				params.put("roomName",roomName);
			    break;
			case 0:
				regionCode=data.getStringExtra("regionCode");
				boardName=data.getStringExtra("boardName");
				regionName=data.getStringExtra("regionName");
				boardCode=data.getLongExtra("boardCode", 0);
				// With no board chosen, the board keys are removed so the request carries only the
				// region, and the label falls back to the region name.
				if(Utils.isNullOrEmpty(boardName))
					{
						boardNameView.setText(regionName);
						params.remove("boardName");
						params.remove("boardCode");
						params.put("regionName",regionName);
						params.put("regionCode",regionCode);
					}
				else{
				     boardNameView.setText(boardName);	
				     params.put("regionName",regionName);
				     params.put("regionCode",regionCode);
				     params.put("boardName",boardName);
				   params.put("boardCode",""+boardCode);
				}
				break;
			case 2:
				areaCode=data.getStringExtra("areaCode");
				params.put("areaCode",areaCode);
				areaName=data.getStringExtra("areaName");
				params.put("areaName",areaName);
				// Must follow the assignment to areaCode so the parsed min and max match the new
				// choice.
				parseAreaRange();
				areaNameView.setText(areaName);
				break;
			}
		}
	} 
	 public void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  inflateContent(R.layout.activity_trade);
			 context = this;
			 prefs = context.getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
			 clientId=prefs.getString("ClientId", "");
		    String logC="-------clientId-------"+clientId;
			 token = prefs.getString("Token", null);
			  params.put("token", token);
			  params.put("city", app.getCity());
		  setTitleText("我要买房");
		  hideRightIcon();
          hideSubtitle();	 
		handler = new MessageHandler(this);
		regionLayout = (RelativeLayout) findViewById(R.id.region_layout);
		boardLayout = (RelativeLayout) findViewById(R.id.board_layout);
		roomLayout = (RelativeLayout) findViewById(R.id.room_layout);
		areaLayout = (RelativeLayout) findViewById(R.id.area_layout_l);
		priceLayout = (RelativeLayout) findViewById(R.id.room_layout_l);
		submitButton = (Button) findViewById(R.id.btn_submit);
		roomNameView = (TextView) findViewById(R.id.room_info);
		boardNameView = (TextView) findViewById(R.id.loan_period);
		areaNameView = (TextView) findViewById(R.id.rate_info);
		priceInput = (EditText) findViewById(R.id.room_price);
		priceWatcher= new AmountTextWatcher(context, priceInput,"万",1);
		priceInput.addTextChangedListener(priceWatcher);	
		areaInput = (EditText) findViewById(R.id.area_info);
		loginHintView = (TextView) findViewById(R.id.loanhint);
		Bundle bundle=getIntent().getExtras();
		if(bundle.get("values")!=null)
			{
			   searchParams = (SearchParams) bundle.get("values");
			   // Replaces the map built above, so the token and city entries survive only if the
			   // passed map also holds them.
			   params=searchParams.getParams();
			   boardName=params.get("boardName");
			   boardCode=Utils.str2long(params.get("boardCode"));
			   regionCode=params.get("regionCode");
			   regionName=params.get("regionName");
			   roomNode=Utils.str2int(params.get("roomNode"));
			   roomName=params.get("roomName");
			   areaCode=params.get("areaCode");
			   areaName=params.get("areaName");
			   parseAreaRange();
			   // The part of priceCode taken by stringAgo around "-" is parsed as an int and
			   // divided by 0.8; if that part is 80, price becomes 100.0 and the input shows
			   // "100.0".
			   price=(float)(Utils.str2int(Utils.stringAgo(params.get("priceCode"), "-"))/0.8);
			   priceInput.setText(price+"");
				// The label prefers the board name and falls back to the region name when no board
				// was saved.
				if(boardName!=null){
						boardNameView.setText(boardName);
				}
				else if(regionName!=null){
						boardNameView.setText(regionName);
				}
			   if(roomName!=null)
				   roomNameView.setText(roomName); 	
			   if(areaName!=null)
				   areaNameView.setText(areaName);
			}
	 }

	/**
	 * Turns areaCode into areaMin and areaMax: both reset to 0, a code without "-" sets only the
	 * minimum, and with "-" each non-empty side is parsed, so "-90" gives 0 and 90 and "120-"
	 * gives 120 and 0. An empty code leaves the old values and areaParsed untouched.
	 */
	private void parseAreaRange() {
		if(!Utils.isNullOrEmpty(areaCode))
		{
			areaMin=0;
			areaMax=0;
			if(areaCode.indexOf("-")==-1){
				areaMin=Utils.str2float(areaCode);
			}else{
				if(!Utils.isNullOrEmpty(Utils.stringAgo(areaCode, "-")))
						areaMin=Utils.str2float(Utils.stringAgo(areaCode, "-"));
				if(!Utils.isNullOrEmpty(Utils.stringAfter(areaCode, "-")))
						areaMax=Utils.str2float(Utils.stringAfter(areaCode, "-"));
			}
			areaParsed=true;
		}
	}

	void submitRequest() {
		showLoading(true, context, 2130903113, "正在努力加载中...");
		if(Utils.isNetworkAvailable(context)){
			new SubmitTask(this).execute();
		}else{
			// 网络不可用时交给handler处理
			handler.sendEmptyMessageDelayed(7, 300L);
		}
	}
	@Override
	public void onResume() {
		super.onResume();

		 // Read on each resume so the hint reflects a customer id stored while this screen was in
		 // the background.
		 custId=prefs.getString("CustId", null);
		if(!Utils.isNullOrEmpty(custId))
			loginHintView.setVisibility(View.GONE);
		else
			loginHintView.setVisibility(View.VISIBLE);
		// Listeners are recreated on every resume; rlLeft is inherited from BaseActivity.
		roomLayout.setOnClickListener(new RoomClickListener(this));		
		rlLeft.setOnClickListener(new LeftClickListener(this));
		regionLayout.setOnClickListener(new RegionClickListener(this));
		boardLayout.setOnClickListener(new BoardClickListener(this));
		areaLayout.setOnClickListener(new AreaClickListener(this));
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}
}
