/*
 * Computes an agency fee from an amount the user types, using the fee items of one AgencyCompany.
 * onResume builds a DataCache for the app's current city. On the first resume only, it takes a
 * default company from that cache; if the cache has none, it hands cityLoadListener to the app and
 * starts LoadingDataUtils.loadAgencyFees with the stored token. A result with request code 0 swaps
 * in the company whose title comes back in the Intent. showFeeResult then passes the input and
 * that company's items to FeeUtils to get the rate, fee and item text.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.bean.AgencyCompany;
import com.calvator.milevik.bean.AgencyFeeRateResult;
import com.calvator.milevik.bean.CityBean;
import com.calvator.milevik.bean.Fee;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.callback.CityLoadListener;
import com.calvator.milevik.utils.FeeUtils;
import com.calvator.milevik.utils.LoadingDataUtils;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;

public class AgencyfeeActivity extends BaseActivity {

		Context context;
		TextView companyView;
		private RelativeLayout areaLayout;
		EditText areaInput;
		private Button calcButton;
		LinearLayout resultLayout1;
		TextView areaValueView;
		TextView rateView;
		TextView feeAmountText;
		TextView titleView;
		TextView itemsView;
		LinearLayout resultLayout2;
		CityLoadListener cityLoadListener;
		private boolean loaded;
		DataCache dataCache;
		private SharedPreferences prefs;
		private String token;
		CityBean city = new CityBean();
		AgencyFeeRateResult rateResult = new AgencyFeeRateResult();
		/**
		 * Starts as an empty instance, so showFeeResult draws nothing until a company with items
		 * has been taken from the cache.
		 */
		AgencyCompany company = new AgencyCompany();
		String companyTitle;
		ArrayList<Fee> fees = new ArrayList<Fee>();


		/**
		 * 显示中介费计算结果
		 */
		final void showFeeResult() {
			// The amount label shows the raw input plus a unit suffix even when the input is
			// empty; only the rate, fee and item texts wait for non-empty input.
			areaValueView.setText(areaInput.getText() + "万元");
			if (company.getItems() != null) {
				if (!Utils.isNullOrEmpty(areaInput.getText().toString())) {
					rateView.setText(FeeUtils.getRate(Utils.str2float(areaInput.getText().toString()),
							company.getItems()));
					feeAmountText.setText(String.valueOf(FeeUtils.getFromFee(Utils.str2float(areaInput.getText()
							.toString()), company.getItems())) + "元");
					titleView.setText(company.getTitle());
					String itemsText = "";
					// Each Fee text is followed by a newline, so items A and B give A, newline, B,
					// newline.
					for (int index = 0; index < company.getItems().size(); index++) {
						itemsText = itemsText + ((Fee) company.getItems().get(index)).getText() + "\n";
					}
					itemsView.setText(itemsText);
				}
				resultLayout1.setVisibility(View.VISIBLE);
				resultLayout2.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			inflateContent(R.layout.activity_agency_fee);
			context = this;
			// 登录参数获取
			prefs = this.getSharedPreferences("PatrolerInfo",MODE_PRIVATE);
			token = prefs.getString("Token", null);
			View unit = contentView;
			
			setTitleText("中介费计算");
			// 隐藏图标
			hideRightIcon();
			hideSubtitle();
			cityLoadListener = new AgencyCityLoadListener(this, context);
			areaInput = (EditText) findViewById(R.id.roomArea);
			companyView = (TextView) findViewById(R.id.company);
			areaLayout = (RelativeLayout) findViewById(R.id.areaLayout);
			calcButton = (Button) findViewById(R.id.calculate);
			areaValueView = (TextView) findViewById(R.id.areaValue);
			rateView = (TextView) findViewById(R.id.rate);
			feeAmountText = (TextView) findViewById(R.id.feeAmount);
			titleView = (TextView) findViewById(R.id.feeTitle);
			itemsView = (TextView) findViewById(R.id.detailItems);
			resultLayout1 = (LinearLayout) findViewById(R.id.resultLayout1);
			resultLayout2 = (LinearLayout) findViewById(R.id.resultLayout2);
			
			//标题栏左按钮被点击
			rlLeft.setOnClickListener(new AgencyBackClickListener(this));
			
			//选择中介公司点击时间
			areaLayout.setOnClickListener(new AgencyAreaClickListener(this));
			
			//点击计算按钮
			calcButton.setOnClickListener(new AgencyCalcClickListener(this));

		}
		@Override
		public void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Null data is ignored and only request code 0 is handled here.
			if (data != null && requestCode == 0) {
				companyTitle = data.getStringExtra("CompanyTitle");
				String titleInfo = "-----------xxxxxxxxxxxxxxxxx------"+companyTitle;
				companyView.setText(companyTitle);
				// If the cache has no company with that title, the label still shows the new title
				// while company keeps its previous value.
				if(dataCache.getCompany(companyTitle) != null && dataCache.getCompanies().size() > 0){
					company = dataCache.getCompany(companyTitle);
				}
				
			}
		}

		@Override
		public void onResume() {
			// The cache is rebuilt on every resume so it follows the app's current city, and
			// onActivityResult reads whichever instance was built last.
			dataCache = new DataCache(this, app.getCity());
			if (!loaded) {
				String company = "杭州市标准";
				if (dataCache.getCompany(company) != null && dataCache.getCompanies().size() > 0) {
					this.company = dataCache.getCompany(company);
					companyTitle = this.company.getTitle();
					companyView.setText(companyTitle);
				} else {
					app.setUserInfo(cityLoadListener);
					LoadingDataUtils.loadAgencyFees(context, token, app);
				}
			}
			// loaded is set even when the load branch ran, so later resumes never repeat the
			// default lookup or the request.
			loaded = true;
			super.onResume();
		}

}
