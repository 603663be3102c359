/*
 * Collects the inputs for a combined loan, part provident fund and part commercial, and opens a
 * result page with the repayment figures. onCreateView binds the views once. It reads default
 * rates from the city's DataCache and attaches click listeners that each receive this fragment.
 * Picked settings come back through onActivityResult, which updates loanWay, bizRate or loanYears
 * and their labels. calculate then checks the four amount fields and scales the two loan amounts.
 * It passes them with the term, the rates and loanWay to RateUtils.cal, then starts
 * SingleResultActivity.
 */
package com.calvator.milevik.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.activity.SingleResultActivity;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.base.BaseFragment;
import com.calvator.milevik.base.SerializableMap;
import com.calvator.milevik.bean.BorrowRate;
import com.calvator.milevik.bean.Rate;
import com.calvator.milevik.utils.LoadingDataUtils;
import com.calvator.milevik.utils.RateUtils;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class GroupFragment extends BaseFragment {
	private RelativeLayout loanWayLayout;
	private TextView loanWayText;
	private RelativeLayout providentRateLayout;
	private TextView providentRateText;
	private RelativeLayout bizRateLayout;
	private TextView bizRateText;
	private RelativeLayout yearLayout;
	private TextView yearText;
	EditText totalPriceInput;
	EditText downPaymentInput;
	EditText providentLoanInput;
	EditText commercialLoanInput;
	private Button calcButton;
	DataCache borrowRateHolder;

	/**
	 * Rates are held as fractions, since the labels multiply by 100 and add %, so 0.0325 shows as
	 * 3.25%. calculate passes them unchanged to RateUtils.cal.
	 */
	float providentRate;
	float bizRate;

	private String providentRateName;
	String bizRateName;


	/**
	 * Loan term in years; calculate turns it into months, so the default 20 gives 240.
	 */
	double loanYears = 20d;

	/**
	 * Repayment method: 0 is equal installments (等额本息) and 1 is equal principal (等额本金). It is set
	 * from the picker result in onActivityResult and passed to RateUtils.cal.
	 */
	int loanWay = 0;
	private BaseApplication app;
	private SharedPreferences prefs;
	private String token;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// rootView is inherited and kept, so views, rates and listeners are set up only on the
		// first call. Later calls return the same view with its current labels.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.group_fragment, container,
					false);
			loanWayLayout = (RelativeLayout) rootView
					.findViewById(R.id.loanWayLayout);
			loanWayText = (TextView) rootView.findViewById(R.id.loanWayText);
			providentRateLayout = (RelativeLayout) rootView
					.findViewById(R.id.providentRateLayout);
			providentRateText = (TextView) rootView
					.findViewById(R.id.providentRateText);
			bizRateLayout = (RelativeLayout) rootView
					.findViewById(R.id.bizRateLayout);
			bizRateText = (TextView) rootView.findViewById(R.id.bizRateText);
			yearLayout = (RelativeLayout) rootView.findViewById(R.id.yearLayout);
			yearText = (TextView) rootView.findViewById(R.id.yearText);
			totalPriceInput = (EditText) rootView
					.findViewById(R.id.totalPriceInput);
			downPaymentInput = (EditText) rootView
					.findViewById(R.id.downPaymentInput);
			providentLoanInput = (EditText) rootView
					.findViewById(R.id.providentLoanInput);
			commercialLoanInput = (EditText) rootView
					.findViewById(R.id.commercialLoanInput);
			calcButton = (Button) rootView.findViewById(R.id.calcButton);

			app = (BaseApplication) getActivity().getApplication();
			borrowRateHolder = new DataCache(getActivity().getBaseContext(),app.getCity());

			prefs = getActivity().getSharedPreferences("PatrolerInfo", 0);
			token = prefs.getString("Token", "");
			// The lines below read borrowRateHolder directly, so the rates shown are whatever the
			// cache holds at this moment.
			LoadingDataUtils.loadBorrowRates(getActivity(), token, app);

			List<BorrowRate> borrowRates = new ArrayList<BorrowRate>();
			// Both rates come from the first Rate of the first BorrowRate, and both labels use
			// that entry's title. With no cached rates both fields stay 0 and the rate labels keep
			// their layout text.
			if (borrowRateHolder.getBorrowRates() != null && borrowRateHolder.getBorrowRates().size() > 0) {
				borrowRates = borrowRateHolder.getBorrowRates();
				providentRate = ((Rate) borrowRates.get(0).getRates().get(0)).getProvidentRate();
				bizRate = ((Rate) borrowRates.get(0).getRates().get(0)).getBizRate();
				// A name is only filled while still empty, so a name picked earlier is not
				// overwritten here.
				if (Utils.isNullOrEmpty(providentRateName)) {
					providentRateName = borrowRates.get(0).getTitle();
					// Multiplying by 100000000 and then dividing by 1000000 is a float factor of
					// 100, turning 0.0325 into about 3.25 for the percent label.
					providentRateText.setText(providentRateName + "("
							+ providentRate * 100000000
							/ 1000000 + "%)");
				}

				if (Utils.isNullOrEmpty(bizRateName)) {
					bizRateName = borrowRates.get(0).getTitle();
					bizRateText.setText(bizRateName + "(" + bizRate * 100000000/ 1000000 + "%)");
				}
			}
		
			
			loanWayText.setText("等额本息");

			if (loanYears == 0) {
				loanYears = Utils.str2double("20");
			}
			yearText.setText("20");

			loanWayLayout.setOnClickListener(new GroupLoanWayListener(this));
			bizRateLayout.setOnClickListener(new GroupRateListener(this));
			yearLayout.setOnClickListener(new GroupYearListener(this));
			calcButton.setOnClickListener(new GroupCalcListener(this));
		}

		return rootView;

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every branch below reads extras from the Intent, so a null Intent ends the method here.
		if (data == null)
			return;
		// Picker results arrive under request code 3. The result code says which setting came
		// back: 0 the repayment method, 1 the commercial rate, 2 the loan term.
		switch (requestCode) {
		case 3:
			switch (resultCode) {
			case 0:
				// The default 2 marks a missing extra. Only values below 2 are stored, and only 0
				// or 1 changes the label.
				if (data.getIntExtra("loanWay", 2) < 2) {
					loanWay = data.getIntExtra("loanWay", 2);
					switch (loanWay) {
					case 0:
						loanWayText.setText("等额本息");
						break;

					case 1:
						loanWayText.setText("等额本金");
						break;
					}
				}
				break;

			case 1:
				if (data.getStringExtra("rateName") != null) {

					bizRateName = data.getStringExtra("rateName");
					// A missing BizRate extra yields -1. That value, like any value not above 0,
					// shows the error text 出错了 instead of a rate.
					bizRate = data.getFloatExtra("BizRate", -1l);
					if (bizRate > 0) {
						// The percent is truncated to two decimals: 0.04905 × 10000 = 490.5, the
						// cast gives 490, and 490 / 100f shows 4.9%.
						bizRateText
								.setText(bizRateName
										+ "("
										+ (long) (bizRate * 10000)
										/ 100f
										+ "%)");
					} else {
						bizRateText.setText("出错了");
					}
				}
				break;

			case 2:
				if (data.getStringExtra("yearName") != null) {
					// The picked year text is both parsed into loanYears and shown as it is.
					loanYears = Utils.str2double(data.getStringExtra("yearName"));
					yearText.setText(data.getStringExtra("yearName"));
				}
				break;

			default:
				break;
			}

			break;
		}
	}

	/**
	 * Restores the default term of 20 years, which calculate turns into 240 months.
	 */
	void resetLoanYears() {
		loanYears = 20;
	}

	// Checks the inputs, then opens the result page with the computed loan values
	void calculate() {
		HashMap<String, String> values = new HashMap<String, String>();
		Editable totalPrice = totalPriceInput.getText();
		// Fields are checked in this order: total price, down payment, provident loan, commercial
		// loan. The first empty one shows its own toast and stops the calculation.
		if (totalPrice.toString() != null && totalPrice.toString().length() > 0) {
			Editable downPayment = downPaymentInput.getText();
			if (downPayment.toString() != null && downPayment.toString().length() > 0) {
				Editable providentLoanText = providentLoanInput.getText();
				if (providentLoanText.toString() != null && providentLoanText.toString().length() > 0) {
					Editable commercialLoanText = commercialLoanInput.getText();
					if (commercialLoanText.toString() != null && commercialLoanText.toString().length() > 0) {
						// Months come from the current term, for example 30 years gives 360.
						double months = 12 * loanYears;
						// Amounts are typed in units of 10,000, so "50" becomes 500000. Text that
						// is not a number, such as ".", shows a toast and nothing opens.
						double providentLoan;
						double commercialLoan;
						try {
							providentLoan = Double.parseDouble(providentLoanInput.getText().toString()) * 10000;
							commercialLoan = 10000 * Double.parseDouble(commercialLoanInput.getText().toString());
						} catch (NumberFormatException e) {
							ToastUtils.showToast(getActivity(), "请输入有效数字");
							return;
						}
						// The result map is wrapped in a SerializableMap under the key values,
						// which is how SingleResultActivity receives it.
						values = RateUtils.cal(providentLoan, months, providentRate, commercialLoan, bizRate, loanWay);
						Intent intent = new Intent(getActivity(), SingleResultActivity.class);
						SerializableMap serializableMap = new SerializableMap();
						serializableMap.setMap(values);
						Bundle bundle = new Bundle();
						bundle.putSerializable("values", serializableMap);
						intent.putExtras(bundle);
						startActivity(intent);
					} else {
						ToastUtils.showToast(getActivity(), "商贷总额不能为空");
					}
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
}
