/*
 * Calculates housing taxes and fees. onCreate binds the unit price and area inputs, six result
 * views and the calculate button, whose listener calls the static calculate method. calculate
 * requires both inputs to be non-empty, and shows a toast for the first empty one, checking price
 * before area. It passes both values as floats to SfjsUtils.getSfjs, writes each returned figure
 * with a yuan suffix, and reveals the result layout.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.bean.SfjsBean;
import com.calvator.milevik.utils.SfjsUtils;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

public class SfjsActivity extends BaseActivity {
	Context context;
	
	EditText priceEdit, areaEdit;
	
	TextView totalView, discountView,
			 agentFeeView, taxView,
			 transferFeeView, mortgageFeeView;
	
	LinearLayout resultLayout;
	
	private Button calcButton;
	
	/**
	 * Replaced by each successful calculation; until then it is an empty bean.
	 */
	SfjsBean result = new SfjsBean();
	
	private String token;
	private SharedPreferences prefs;
	
	/**
	 * 校验输入并计算税费
	 */
	static void calculate(SfjsActivity activity) {
		// Price is checked first, so when both fields are empty only the price toast appears.
		if (!Utils.isNullOrEmpty(activity.priceEdit.getText().toString())) {
			if (!Utils.isNullOrEmpty(activity.areaEdit.getText().toString())) {
				activity.result = SfjsUtils.getSfjs(Utils.str2float(activity.priceEdit.getText().toString()),
						Utils.str2float(activity.areaEdit.getText().toString()));
				// The six getters map to total, discount, agent fee, tax, transfer fee and
				// mortgage fee views in that order.
				activity.totalView.setText(activity.result.getZj()+"元");
				activity.discountView.setText(activity.result.getYhs()+"元");
				activity.agentFeeView.setText(activity.result.getGzf()+"元");
				activity.taxView.setText(activity.result.getQs()+"元");
				activity.transferFeeView.setText(activity.result.getCqsxf()+"元");
				activity.mortgageFeeView.setText(activity.result.getMmsxf()+"元");
				// The result layout becomes visible only after a successful calculation and is not
				// hidden again by later failed checks.
				activity.resultLayout.setVisibility(View.VISIBLE);
			} else {
				ToastUtils.showToast(activity.context, "面积不能为空");
			}
		} else {
			ToastUtils.showToast(activity.context, "单价不能为空");
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.cfjs_activity);
		context = this;
		
		prefs = getSharedPreferences("PatrolerInfo", MODE_PRIVATE);
		token = prefs.getString("Token", "");
		
		setTitleText("税费计算");
		hideRightIcon();
		hideSubtitle();
		
		priceEdit = (EditText) findViewById(R.id.avgprice_edit);
		areaEdit = (EditText) findViewById(R.id.area_edit);
		calcButton = (Button) findViewById(R.id.btn_calculate);
		totalView = (TextView) findViewById(R.id.total_price);
		discountView = (TextView) findViewById(R.id.discount);
		agentFeeView = (TextView) findViewById(R.id.agent_fee);
		taxView = (TextView) findViewById(R.id.tax_fee);
		transferFeeView = (TextView) findViewById(R.id.transfer_fee);
		mortgageFeeView = (TextView) findViewById(R.id.mortgage_fee);
		resultLayout = (LinearLayout) findViewById(R.id.result_layout);
		
		rlLeft.setOnClickListener(new SfjsBackClickListener(SfjsActivity.this));
		
		calcButton.setOnClickListener(new SfjsCalcClickListener(SfjsActivity.this));
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
