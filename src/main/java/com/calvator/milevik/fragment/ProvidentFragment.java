/*
 * Collects a provident-fund loan request and hands it to a result screen. onCreateView inflates
 * the form once, presets the rate from the cached borrow rates, and defaults the term to 20 years
 * and the repayment way to 0. Three rows open picker activities, all with request code 1.
 * onActivityResult tells their answers apart by result code and stores them in loanWay,
 * providentRate and loanYears. The submit button runs calculate, which combines those fields with
 * the loan amount input, calls RateUtils.singleCal and starts SingleResultActivity with the result
 * map.
 */
package com.calvator.milevik.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.activity.RateHouseActivity;
import com.calvator.milevik.activity.SingleResultActivity;
import com.calvator.milevik.activity.WayActivity;
import com.calvator.milevik.activity.YearsActivity;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.base.BaseFragment;
import com.calvator.milevik.base.SearchParams;
import com.calvator.milevik.bean.BorrowRate;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.utils.LoadingDataUtils;
import com.calvator.milevik.utils.RateUtils;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class ProvidentFragment extends BaseFragment {

	private RelativeLayout loanWayLayout;
	private TextView loanWayText;
	private RelativeLayout rateLayout;
	private TextView rateText;
	
	private RelativeLayout yearLayout;
	private TextView yearText;
	private Button submitButton;
	EditText housePriceInput;
	EditText downPaymentInput;
	EditText loanAmountInput;
	/**
	 * Term in years. It is set from the year picker's text through Utils.str2double, and
	 * onCreateView sets it to 20 while it is still 0.
	 */
	double loanYears;
	/**
	 * Repayment way passed to RateUtils.singleCal. The picker result relabels only the values 0
	 * and 1, and 0 matches the label set on creation.
	 */
	int loanWay = 0;
	/**
	 * Rate as a fraction. Both displays multiply it by 100 to show a percent.
	 */
	float providentRate;
	String rateName;
	DataCache rateRepository;
	private String token;
	private SharedPreferences preferences;
	private BaseApplication baseApplication;

	/**
	 * Checks the inputs in the order house price, down payment, loan amount, and stops with a
	 * toast at the first empty one. Only the loan amount is parsed, and a value that is not a
	 * number also ends with a toast.
	 */
	private void calculate() {
		HashMap<String, String> result = new HashMap<String, String>();
		String housePriceNum = housePriceInput.getText().toString();
		if (housePriceNum != null && housePriceNum.length() > 0) {
			String downPayNum = downPaymentInput.getText().toString();
			if (downPayNum != null && downPayNum.length() > 0) {
				String loanAmountNum = loanAmountInput.getText().toString();
				if (loanAmountNum != null && loanAmountNum.length() > 0) {
					// the loan amount is entered in units of ten thousand, the term in years
					Double loanMonths = loanYears * 12.0;
					double loanAmount;
					try {
						loanAmount = Double.parseDouble(loanAmountNum);
					} catch (NumberFormatException e) {
						ToastUtils.showToast(getActivity(), "公积金贷款格式不正确");
						return;
					}
					// Example: an input of 50 with the default 20-year term gives singleCal
					// 500000.0 and 240.0 months, together with providentRate and loanWay.
					result = RateUtils.singleCal(Double.valueOf(loanAmount * 10000.0),
							loanMonths, providentRate, loanWay);
					Intent intent = new Intent(getActivity(), SingleResultActivity.class);
					// The result map travels wrapped in a serializable SearchParams under the key
					// values.
					SearchParams values = new SearchParams();
					values.setValues(result);
					Bundle bundle = new Bundle();
					bundle.putSerializable("values", values);
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					ToastUtils.showToast(getActivity(), "公积金贷款不能为空");
				}
			} else {
				ToastUtils.showToast(getActivity(), "首付不能为空");
			}
		} else {
			ToastUtils.showToast(getActivity(), "房屋总价不能为空");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picker closed without returning data leaves every field unchanged.
		if(null == data)
			return;
		switch (requestCode) {
		case 1:
			{    
				switch(resultCode)
				{
				// Result code 0 carries loanWay. The default of 2 makes a missing extra fail the
				// check, values below 2 are stored, and only 0 and 1 change the label.
				case 0:{
					if(data.getIntExtra("loanWay",2)<2){
						loanWay=data.getIntExtra("loanWay",2);
						switch(loanWay){
						case 0:
							loanWayText.setText("等额本息");
							break;
						case 1:
							loanWayText.setText("等额本金");
							break;
						default:break;
						}
					}
					break;
				}
				// Result code 1 carries the rate name and rate. A missing ProvidentRate reads as
				// -1, and any rate not above zero shows an error text instead of the percent.
				case 1:{
					if(data.getStringExtra("rateName")!=null){
						rateName = data.getStringExtra("rateName");
						providentRate =  data.getFloatExtra("ProvidentRate", -1);  
					    // The percent is truncated to two decimals: 0.045 becomes 450 whole
					    // ten-thousandths, and dividing by 100 shows it as 4.5%.
					    if(providentRate > 0)
						rateText.setText(rateName+"("+ (long) (10000 * providentRate)/(float)100+"%)");
						else
					    rateText.setText("出错了"); 	
					}
					break;
				}
				// Result code 2 carries the year text, which is both parsed into loanYears and
				// shown as it came.
				case 2:{
					if(data.getStringExtra("yearName")!=null){
						String selectedYear = data.getStringExtra("yearName");	
						loanYears=Utils.str2double(selectedYear);
						yearText.setText(data.getStringExtra("yearName"));
					
					}
					break;
				}
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView is kept across view recreation, so the views, defaults and listeners are set up
		// only the first time.
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.fragment_provident, container, false);
			loanWayLayout = (RelativeLayout) rootView
					.findViewById(R.id.fragment_provident_layout_1);
			loanWayText = (TextView) rootView
					.findViewById(R.id.fragment_provident_tv_1);
			rateLayout=(RelativeLayout) rootView
			.findViewById(R.id.fragment_provident_layout_ly);
              rateText=(TextView) rootView
			.findViewById(R.id.fragment_provident_tv_rate);
			
			yearLayout = (RelativeLayout) rootView
					.findViewById(R.id.fragment_provident_layout_2);
			yearText = (TextView) rootView
					.findViewById(R.id.fragment_provident_tv_2);
			housePriceInput = (EditText) rootView
					.findViewById(R.id.et_provident_house_price);
			downPaymentInput = (EditText) rootView
					.findViewById(R.id.et_provident_first_pay);

			loanAmountInput = (EditText) rootView
					.findViewById(R.id.et_provident_loan);
			submitButton = (Button) rootView
					.findViewById(R.id.fragment_provident_bt);
			baseApplication = (BaseApplication)getActivity().getApplication();
			rateRepository = new DataCache(getActivity().getBaseContext(), baseApplication.getCity());
			// The token from the PatrolerInfo preferences, which is empty when absent, is passed
			// to the borrow-rate loader.
			preferences = getActivity().getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
			token = preferences.getString("Token", "");
			LoadingDataUtils.loadBorrowRates(getActivity(), token,baseApplication);
			ArrayList<BorrowRate> borrowRates = new ArrayList<BorrowRate>();
			// When the cache holds rates, the first entry's first rate becomes the starting rate.
			// Its title is shown only if no rate name has been chosen yet.
			if(rateRepository.getBorrowRates() != null && rateRepository.getBorrowRates().size() > 0)
			{
				borrowRates = rateRepository.getBorrowRates();
				providentRate = borrowRates.get(0).getRates().get(0).getProvidentRate();
				if(Utils.isNullOrEmpty(rateName))
				{
					rateName = borrowRates.get(0).getTitle();
					// Multiplying by 100000000 and dividing by 1000000 scales the fraction to a
					// percent, so 0.045 shows as 4.5%.
					float showRate =  providentRate * 100000000F; 
					rateText.setText(rateName+"("+ showRate/1000000F+"%)");
				}
				
			}
		
			String str1 = "等额本息";
			if (str1 != null) {
				loanWayText.setText(str1);
			}
			// A term already set by the picker is kept. Otherwise the term becomes 20 years,
			// matching the 20 shown in the year row.
			if(loanYears ==0){
			loanYears = Utils.str2double("20");
			}
			
			
			String str3 = "20";
			if (str3 != null) {
				yearText.setText(str3);

			}

			// All three pickers share request code 1. onActivityResult separates their answers
			// only by result code, so each picker has to return its own code.
			loanWayLayout.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
		
					Intent i = new Intent(getActivity(), WayActivity.class);
					startActivityForResult(i,1);
					getActivity().overridePendingTransition(R.anim.dialog_enter, 0);
				}
			});
			rateLayout.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					Intent i = new Intent(getActivity(), RateHouseActivity.class);
					startActivityForResult(i,1);
					getActivity().overridePendingTransition(R.anim.dialog_enter, 0);
				}
		
			});
			yearLayout.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
		
					Intent i = new Intent(getActivity(), YearsActivity.class);
					startActivityForResult(i,1);
					getActivity().overridePendingTransition(R.anim.dialog_enter, 0);
				}
			});
			submitButton.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					calculate();
				}
			});

		}

		return rootView;

	}
}
