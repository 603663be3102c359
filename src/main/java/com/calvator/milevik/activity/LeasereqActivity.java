/*
 * Collects a rental request and hands it to a submit task. The chosen region or board, room type
 * and area come back from other screens through onActivityResult, which stores each choice in a
 * field, a label and the params map. onCreate can instead prefill all of these from a SearchParams
 * passed as the "values" extra. onResume refreshes the login hint and attaches the click
 * listeners, and sendRequest runs LeasereqSubmitTask when the network is up or defers to
 * LeasereqHandler otherwise.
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
import com.calvator.milevik.base.SearchParams;
import com.calvator.milevik.bean.ReqBean;
import com.calvator.milevik.bean.ReqResultBean;
import com.calvator.milevik.watcher.AmountTextWatcher;
import com.calvator.milevik.utils.Utils;

import java.util.HashMap;

public class LeasereqActivity extends BaseActivity {
	private TextView boardView, roomView, areaView, loginHintView;
	EditText priceEdit, contactEdit;
	private Button submitButton;
	private RelativeLayout boardLayout, roomLayout, areaLayout, priceLayout, contactLayout;
	Integer roomNode;
	/**
	 * Bounds filled by parseAreaCode; 0 leaves that side unset.
	 */
	float areaMin, areaMax;
	float price;
	String roomName, boardName, regionName, areaName, regionCode, areaCode, extraCode;
	ReqBean reqBean = new ReqBean();
	ReqResultBean reqResultBean = new ReqResultBean();
	Context context;
	private SharedPreferences prefs;
	String token, custId, clientId;
	/**
	 * Set to true by parseAreaCode once a non-empty areaCode is parsed; nothing here sets it back
	 * to false.
	 */
	public Boolean hasArea = false;
	Long boardCode;
	Handler handler;
	/**
	 * Request parameters built up by onCreate and onActivityResult, with each selection writing
	 * its name and code under fixed keys such as "regionCode" or "areaCode".
	 */
	HashMap<String, String> params = new HashMap<String, String>();
	private AmountTextWatcher priceWatcher;
	SearchParams searchParams = new SearchParams();

	// Splits an area code such as "50-80" into its lower and upper bound
	private void parseAreaCode() {
		if (!Utils.isNullOrEmpty(areaCode)) {
			// Both bounds start from 0. Without a dash the whole code becomes the lower bound and
			// areaMax stays 0, so "50" sets only areaMin to 50. With a dash, an empty side leaves
			// that bound at 0, so "-80" sets only areaMax.
			areaMin = 0;
			areaMax = 0;
			if (areaCode.indexOf("-") == -1) {
				areaMin = Utils.str2float(areaCode);
			} else {
				if (!Utils.isNullOrEmpty(Utils.stringAgo(areaCode, "-"))) {
					areaMin = Utils.str2float(Utils.stringAgo(areaCode, "-"));
				}
				if (!Utils.isNullOrEmpty(Utils.stringAfter(areaCode, "-"))) {
					areaMax = Utils.str2float(Utils.stringAfter(areaCode, "-"));
				}
			}
			hasArea = true;
		}
	}

	/**
	 * Reads the context and handler from the activity it is given. It shows the loading overlay
	 * first, then either runs LeasereqSubmitTask or, with no network, posts code 7 to the handler
	 * after 300 ms.
	 */
	static void sendRequest(LeasereqActivity activity) {
		showLoading(true, activity.context, R.layout.requesting, "正在努力加载中...");
		if (Utils.isNetworkAvailable(activity.context)) {
			new LeasereqSubmitTask(activity).execute(new Void[0]);
		} else {
			activity.handler.sendEmptyMessageDelayed(7, 300L);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			// Only the result code decides what the returned data holds: 0 for region or board, 1
			// for room and 2 for area. requestCode is ignored.
			switch (resultCode) {
				case 0:
					regionName = data.getStringExtra("regionName");
					regionCode = data.getStringExtra("regionCode");
					boardName = data.getStringExtra("boardName");
					boardCode = data.getLongExtra("boardCode", 0);
					// With no board picked, the board keys are removed so that a board from an
					// earlier pick is not sent with the new region, and the label shows the region
					// name instead.
					if (Utils.isNullOrEmpty(boardName)) {
						boardView.setText(regionName);
						params.remove("boardName");
						params.remove("boardCode");
						params.put("regionName", regionName);
						params.put("regionCode", regionCode);
					} else {
						boardView.setText(boardName);
						params.put("regionName", regionName);
						params.put("regionCode", regionCode);
						params.put("boardName", boardName);
						params.put("boardCode", boardCode + "");
					}
					break;
				case 1:
					// -1 marks a missing roomNode extra, which keeps the earlier roomNode and its
					// param, while roomName below is overwritten in either case.
					if (data.getIntExtra("roomNode", -1) != -1) {
						roomNode = data.getIntExtra("roomNode", -1);
						params.put("roomNode", roomNode + "");
					}
					roomName = data.getStringExtra("roomName");
					roomView.setText(roomName);
					params.put("roomName", roomName);
					break;
				case 2:
					areaCode = data.getStringExtra("areaCode");
					params.put("areaCode", areaCode);
					areaName = data.getStringExtra("areaName");
					params.put("areaName", areaName);
					// Must come after areaCode is assigned, since parseAreaCode reads that field
					// to set areaMin, areaMax and hasArea.
					parseAreaCode();
					areaView.setText(areaName);
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.leasereq);
		context = this;
		prefs = getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
		clientId = prefs.getString("ClientId", "");
		String clientIdText = "-------clientId-------" + clientId;
		token = prefs.getString("Token", "");
		// These entries live in the map created with the field. If a "values" extra arrives below,
		// params is replaced by searchParams.toMap(), and they remain only if that map holds them.
		params.put("token", token);
		params.put("city", app.getCity());

		View view = contentView;
		setTitleText("我要租房");
		hideRightIcon();
		hideSubtitle();
		handler = new LeasereqHandler(this);

		boardLayout = (RelativeLayout) findViewById(R.id.boardLayout);
		roomLayout = (RelativeLayout) findViewById(R.id.roomLayout);
		areaLayout = (RelativeLayout) findViewById(R.id.areaLayout);
		priceLayout = (RelativeLayout) findViewById(R.id.priceLayout);
		contactLayout = (RelativeLayout) findViewById(R.id.contactLayout);

		submitButton = (Button) findViewById(R.id.submit);
		roomView = (TextView) findViewById(R.id.roomView);
		boardView = (TextView) findViewById(R.id.boardView);

		areaView = (TextView) findViewById(R.id.areaView);
		priceEdit = (EditText) findViewById(R.id.priceEdit);
		priceWatcher = new AmountTextWatcher(context, priceEdit, "元", 1);
		priceEdit.addTextChangedListener(priceWatcher);
		contactEdit = (EditText) findViewById(R.id.contactEdit);
		loginHintView = (TextView) findViewById(R.id.loginHint);

		Bundle bundle = getIntent().getExtras();
		// A SearchParams under "values" restores every selection from its map. Each label is then
		// set only when its name is present, and board takes precedence over region.
		if (bundle.get("values") != null) {
			searchParams = (SearchParams) bundle.get("values");
			params = searchParams.toMap();
			boardCode = Utils.str2long(params.get("boardCode"));
			boardName = params.get("boardName");
			regionCode = params.get("regionCode");
			regionName = params.get("regionName");
			roomNode = Utils.str2int(params.get("roomNode"));
			roomName = params.get("roomName");
			areaCode = params.get("areaCode");
			parseAreaCode();
			areaName = params.get("areaName");
			// The edit box gets the part of priceCode before the dash divided by 0.8. For example,
			// "2000-3000" gives 2000 / 0.8 = 2500.0, and because a float is concatenated it shows
			// as "2500.0".
			price = (float)(Utils.str2int(Utils.stringAgo(params.get("priceCode"), "-")) / 0.8 );
			priceEdit.setText(price + "");
			if (boardName != null) {
				boardView.setText(boardName);
			} else if (regionName != null) {
				boardView.setText(regionName);
			}
			if (roomName != null) {
				roomView.setText(roomName);
			}
			if (areaName != null) {
				areaView.setText(areaName);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-read on every resume, so a CustId written while this screen was in the background
		// takes effect on return. A null or empty value shows the hint.
		custId = prefs.getString("CustId", null);
		if (!Utils.isNullOrEmpty(custId)) {
			loginHintView.setVisibility(View.GONE);
		} else {
			loginHintView.setVisibility(View.VISIBLE);
		}
		// New listener objects are created on each resume, and each one holds this activity.
		loginHintView.setOnClickListener(new LeasereqLoginClickListener(this));
		rlLeft.setOnClickListener(new LeasereqBackClickListener(this));
		boardLayout.setOnClickListener(new LeasereqBoardClickListener(this));
		roomLayout.setOnClickListener(new LeasereqRoomClickListener(this));
		areaLayout.setOnClickListener(new LeasereqAreaClickListener(this));
		submitButton.setOnClickListener(new LeasereqSubmitClickListener(this));
	}

}
