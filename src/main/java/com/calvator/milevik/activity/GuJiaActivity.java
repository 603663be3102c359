/*
 * Collects house valuation inputs, checks the required ones and starts a valuation request. Each
 * clickable row either opens a picker activity with a request code (0 estate search, 1 house type,
 * 5 orientation, 6 decoration, 7 year), or opens a dialog (room layout, floor) whose select
 * listener receives this activity. onActivityResult copies each picker's reply into a name or code
 * field and its label. On submit, the collected fields go into the shared bean, and GuJiaTask runs
 * only if every required field is present and the network is up; otherwise a toast appears or a
 * handler message is posted.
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
import com.calvator.milevik.bean.GuJiaBean;
import com.calvator.milevik.bean.GuJiaResult;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

public class GuJiaActivity extends BaseActivity implements View.OnClickListener {

	Context context;
	Handler handler;
	private SharedPreferences prefs;
	private String token;
	// 按钮
	private Button submitButton;
	// 行
	private RelativeLayout searchRow;
	private RelativeLayout houseTypeRow;
	private RelativeLayout roomRow;
	private RelativeLayout areaRow;
	private RelativeLayout floorRow;
	private RelativeLayout directRow;
	private RelativeLayout deckRow;
	private RelativeLayout yearRow;
	// 小区
	private TextView buildingText;
	// 房屋种类
	private TextView houseTypeText;
	// 户型
	TextView roomText;

	// 楼层
	TextView areaText;
	// 朝向
	private TextView directText;
	// 装修
	private TextView deckText;
	// 年代
	private TextView yearText;
	// 小区
	private String buildingName;
	// 房屋种类
	private String houseTypeName;
	private String houseTypeCode;
	// 户型
	String roomCount;
	String hallCount;
	String toiletCount;
	// 面积
	private EditText areaInput;
	private String areaValue;
	// 楼层
	String floor;
	String totalFloor;
	// 朝向
	private String toward;
	private String towardCode;
	// 装修
	private String renovationName;
	private String renovationCode;
	// 年代
	private String builtYear;

	/**
	 * One bean instance serves every submit and is never reset, so a value set on an earlier
	 * submit stays in it when that field is later left empty.
	 */
	GuJiaBean bean = new GuJiaBean();
	GuJiaResult result = new GuJiaResult();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picker closed without returning data gives null here, so the earlier choices and
		// labels stay as they were.
		if (data != null) {
			switch (requestCode) {
			case 0:
				buildingName = data.getStringExtra("buildingName");
				if (buildingName != null)
					buildingText.setText(buildingName);
				break;
			case 1:
				houseTypeName = data.getStringExtra("housetypeName");
				houseTypeCode = data.getStringExtra("housetypeCode");
				if (houseTypeName != null)
					houseTypeText.setText(houseTypeName);
				// The label keeps the chosen text, but the value later sent as house_type becomes
				// "-1" when "其他" is picked.
				if (houseTypeName.equals("其他"))
					houseTypeName = "-1";
				break;
			case 5:
				toward = data.getStringExtra("directName");
				towardCode = data.getStringExtra("directCode");
				if (toward != null) {
					directText.setText(toward);
				}
				// As with house type, the label shows "未知" while the value sent as toward becomes
				// "-1".
				if (toward.equals("未知"))
					toward = "-1";
				break;
			case 6:
				renovationName = data.getStringExtra("deckName");
				renovationCode = data.getStringExtra("deckCode");
				if (renovationName != null) {
					deckText.setText(renovationName);
				}
				break;
			case 7:
				builtYear = data.getStringExtra("YearName");
				if (builtYear != null) {
					yearText.setText(builtYear);
				}
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.guijia_layout);
		context = this;
		// Token is null if it was never stored; it is copied into the bean only at submit time.
		prefs = getSharedPreferences("PatrolerInfo", 0);
		token = prefs.getString("Token", null);
		setTitleText("房屋估价");
		hideRightIcon();
		hideSubtitle();
		// Handler receives the delayed message 7 posted when submit finds no network.
		handler = new GuJiaHandler(this, context);

		searchRow = (RelativeLayout) findViewById(R.id.searchRow);

		searchRow.setOnClickListener(this);
		buildingText = (TextView) findViewById(R.id.buildingText);
		houseTypeRow = (RelativeLayout) findViewById(R.id.houseTypeRow);
		houseTypeRow.setOnClickListener(this);
		houseTypeText = (TextView) findViewById(R.id.houseTypeText);
		roomRow = (RelativeLayout) findViewById(R.id.roomRow);
		roomRow.setOnClickListener(this);
		roomText = (TextView) findViewById(R.id.roomText);
		areaRow = (RelativeLayout) findViewById(R.id.areaRow);
		areaInput = (EditText) findViewById(R.id.areaInput);

		floorRow = (RelativeLayout) findViewById(R.id.floorRow);
		floorRow.setOnClickListener(this);
		areaText = (TextView) findViewById(R.id.areaText);
		directRow = (RelativeLayout) findViewById(R.id.directRow);
		directRow.setOnClickListener(this);
		directText = (TextView) findViewById(R.id.directText);
		deckRow = (RelativeLayout) findViewById(R.id.deckRow);
		deckRow.setOnClickListener(this);
		deckText = (TextView) findViewById(R.id.deckText);
		yearRow = (RelativeLayout) findViewById(R.id.yearRow);
		yearRow.setOnClickListener(this);
		yearText = (TextView) findViewById(R.id.yearText);
		submitButton = (Button) findViewById(R.id.submitButton);
		submitButton.setOnClickListener(this);
		rlLeft.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back control; finishes without setting a result.
		case R.id.left:
			finish();
			break;
		case R.id.searchRow:
			Intent intent = new Intent(context, SearchActivity.class);
			ToastUtils.cancelToast();
			Utils.hidePad(context);
			startActivityForResult(intent, 0);
			break;
		case R.id.houseTypeRow:
			Intent intent1 = new Intent(context, HouseTypeActivity.class);
			// 1为估价时启动
			intent1.putExtra("type", 1);
			// HouseTypeActivity puts this code into the extras for its list builder, so the
			// earlier choice is passed back in.
			intent1.putExtra("housetypeCode", houseTypeCode);
			ToastUtils.cancelToast();
			Utils.hidePad(context);
			startActivityForResult(intent1, 1);
			break;
		case R.id.roomRow:
			Utils.hidePad(context);
			RoomTypeDialog dialog = new RoomTypeDialog(
					context);
			// The current counts seed the dialog and are null before the first choice; the select
			// listener receives this activity.
			dialog.setRoomType(roomCount, hallCount, toiletCount);
			dialog.show();
			dialog.setOnSelectListener(new RoomTypeSelectListener(this));
			break;
		case R.id.floorRow:
			Utils.hidePad(context);
			final FloorDialog dialogTFloor = new FloorDialog(
					context);
			// Floor and total floor seed the dialog the same way as the room counts.
			dialogTFloor.setFloor(floor, totalFloor);
			dialogTFloor.show();
			dialogTFloor.setOnSelectListener(new FloorSelectListener(this));
			break;
		case R.id.directRow:
			Utils.hidePad(context);
			Intent intent3 = new Intent(context, DirectActivity.class);
			intent3.putExtra("type", 1);
			intent3.putExtra("directCode", towardCode);
			ToastUtils.cancelToast();
			startActivityForResult(intent3, 5);
			break;
		case R.id.deckRow:
			Utils.hidePad(context);
			Intent intent4 = new Intent(context, DeckActivity.class);
			intent4.putExtra("type", 1);
			intent4.putExtra("deckCode", renovationCode);
			ToastUtils.cancelToast();
			startActivityForResult(intent4, 6);
			break;
		case R.id.yearRow:
			Utils.hidePad(context);
			Intent intent7 = new Intent(context, YearActivity.class);
			intent7.putExtra("YearName", builtYear);
			ToastUtils.cancelToast();
			startActivityForResult(intent7, 7);
			break;
		case R.id.submitButton:
			Utils.hidePad(context);
			// 选填项
			if (!Utils.isNullOrEmpty(floor)
					&& !Utils.isNullOrEmpty(totalFloor)) {
				// Floor is sent only when both floor and total floor are set; Utils.str2int
				// converts the text.
				bean.setFloor(Utils.str2int(floor));
				bean.setTotalfloor(Utils.str2int(totalFloor));
			}
			if (!Utils.isNullOrEmpty(toward)) {
				bean.setToward(toward);
			}
			if (!Utils.isNullOrEmpty(renovationName)) {
				bean.setRenovation(renovationName);
			}
			if (!Utils.isNullOrEmpty(builtYear)) {
				bean.setBuilted_time(Utils.str2int(builtYear));
			}
			// Area is read from the text field at submit time rather than stored on each edit.
			areaValue = areaInput.getText().toString();
			// Required checks nest in the order building, house type, room layout, area, and the
			// first missing one shows its toast and stops. Example: building and house type chosen
			// but no room layout gives 户型不能为空 and no request, although the optional fields were
			// already written to the bean.
			if (!Utils.isNullOrEmpty(buildingName)) {
				bean.setFilter(buildingName);
				if (!Utils.isNullOrEmpty(houseTypeName)) {
					bean.setHouse_type(houseTypeName);
					if (!Utils.isNullOrEmpty(roomCount)
							&& !Utils.isNullOrEmpty(hallCount)
							&& !Utils.isNullOrEmpty(toiletCount)) {
						bean.setRoom_type(Utils.str2int(roomCount));
						bean.setHall(Utils.str2int(hallCount));
						bean.setToilet(Utils.str2int(toiletCount));
						if (!Utils.isNullOrEmpty(areaValue)) {
							bean.setArea(Utils.str2float(areaValue));
							// The loading indicator is shown before the network check, so the
							// offline branch also starts with it visible.
							showLoading(true, context, R.layout.tips_loading,
									"正在努力加载中...");
							bean.setToken(token);
							bean.setCity(app.getCity());
							if (Utils.isNetworkAvailable(context)) {
								new GuJiaTask(this).execute(new Void[0]);
							} else {
								// Without a network, message 7 goes to the handler 300 ms later
								// instead of starting the task.
								handler.sendEmptyMessageDelayed(7, 300);
							}
						} else {
							ToastUtils.showToast(context, "面积不能为空");
						}
					} else {
						ToastUtils.showToast(context, "户型不能为空");
					}
				} else {
					ToastUtils.showToast(context, "房屋类型不能为空");
				}
			} else {
				ToastUtils.showToast(context, "小区不能为空");
			}

			break;

		}
	}

}
