/*
 * Form for a commercial loan: it fills total price, down payment and loan amount, a default rate
 * from cached rate data, a repayment method and a term, then computes the result with
 * RateUtils.singleCal and opens SingleResultActivity. Method, rate and term are chosen in separate
 * activities, all started with request code 2; onActivityResult tells their replies apart by
 * result codes 0, 1 and 2 and updates the matching field and label. Amounts are entered in units
 * of ten thousand and multiplied by 10000 before the calculation.
 */
package com.calvator.milevik.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import com.calvator.milevik.base.SerializableMap;
import com.calvator.milevik.bean.BorrowRate;
import com.calvator.milevik.bean.Rate;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.utils.RateUtils;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("ValidFragment")
public class BizFragment extends BaseFragment{
	/**
	 * Term in years; set to 20 on first creation and replaced by the years picker's reply.
	 */
	double years;
    String rateName;
	/**
	 * 0 and 1 are the two repayment methods named in loanWayText; the value goes to
	 * RateUtils.singleCal unchanged.
	 */
	int loanWay = 0;
	/**
	 * Rate as a fraction that the labels show multiplied by 100, e.g. 0.049 appears as 4.9%.
	 */
	float rate;
	private TextView loanWayText; // 贷款方式
	private TextView rateText; // 商业贷款利率
	EditText totalPriceEdit; // 总价
	EditText downPaymentEdit; // 首付
	EditText loanAmountEdit; // 贷款金额
	private TextView yearText; // 贷款年数
	private RelativeLayout loanWayLayout;
	private RelativeLayout rateLayout;
	private RelativeLayout yearLayout;
	private Button calcButton;
	DataCache rateLoader;
	private double total = 0;
	private BaseApplication app;
	HashMap<String, String> params = new HashMap<String, String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.biz_fragment, container, false);
			loanWayLayout = (RelativeLayout) rootView.findViewById(R.id.loanWay_layout);
			loanWayText = (TextView) rootView.findViewById(R.id.loanWay_text);
			rateLayout = (RelativeLayout) rootView.findViewById(R.id.biz_rate_layout);
			rateText = (TextView) rootView.findViewById(R.id.biz_rate_text);
			yearLayout = (RelativeLayout) rootView.findViewById(R.id.biz_year_layout);
			yearText = (TextView) rootView.findViewById(R.id.biz_year_text);
			totalPriceEdit = (EditText) rootView.findViewById(R.id.biz_total_money_edit);
			downPaymentEdit = (EditText) rootView.findViewById(R.id.biz_down_payment_edit);
			loanAmountEdit = (EditText) rootView.findViewById(R.id.biz_loan_amount_edit);
			calcButton = (Button) rootView.findViewById(R.id.biz_calc_btn);

			Bundle bd = getArguments();
			if (bd != null)
				total = bd.getDouble("total");
			String totalLog = "------------total-----------" + total;
			if (total > 0) {
				totalPriceEdit.setText(total + "");
				// Splits a passed total 20/80: a total of 100 gives a down payment of 20.0 and a
				// loan of 80.0.
				downPaymentEdit.setText((total * 20000) / 100000 + "");
				loanAmountEdit.setText((total * 80000) / 100000 + "");
			}

			app = (BaseApplication) getActivity().getApplication();
			rateLoader = new DataCache(getActivity().getBaseContext(),
					app.getCity());
			ArrayList<BorrowRate> cacheRates = new ArrayList<BorrowRate>();
			// The first cached rate group supplies the default: its first Rate's BizRate, and its
			// title only when no rate name is set yet.
			if (rateLoader.getBorrowRates() != null && rateLoader.getBorrowRates().size() > 0) {
				cacheRates = rateLoader.getBorrowRates();
				rate = ((Rate) cacheRates.get(0).getRates().get(0)).BizRate;
				if (Utils.isNullOrEmpty(rateName)) {
					rateName = cacheRates.get(0).getTitle();
					rateText.setText(rateName + "(" + rate * 1000000 / 10000
							+ "%" + ")"); // 设置默认利率
				}

			}
			loanWayText.setText("等额本息");
			if (years == 0) {
				years = Utils.str2double("20");
			}
			yearText.setText("20");

			loanWayLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent loadIntent = new Intent(getActivity(),
							WayActivity.class);
					// Each picker gets a different "which" value (0, 1, 2), the same numbering
					// onActivityResult uses for result codes.
					loadIntent.putExtra("which", 0);
					loadIntent.putExtra("loanWay", loanWay);
					startActivityForResult(loadIntent, 2);
				}
			});

			rateLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent rateIntent = new Intent(getActivity(),
							RateHouseActivity.class);
					rateIntent.putExtra("which", 1);
					startActivityForResult(rateIntent, 2);

				}
			});

			yearLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent yearIntent = new Intent(getActivity(),
							YearsActivity.class);
					yearIntent.putExtra("which", 2);
					startActivityForResult(yearIntent, 2);

				}
			});

			/** 计算结果 */
			calcButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					calculate();
				}
			});
		}
		return rootView;
	}

	/** 校验输入后计算商贷结果并打开结果页 */
	private void calculate() {
		HashMap<String, String> result = new HashMap<String, String>();
		Editable totalPrice = totalPriceEdit.getText();
		// Fields are checked in the order total, down payment, loan amount, and only the first
		// empty one is reported; only the loan amount enters the calculation.
		if (totalPrice.toString() != null && totalPrice.toString().length() > 0) {
			Editable downPayment = downPaymentEdit.getText();
			if (downPayment.toString() != null && downPayment.toString().length() > 0) {
				Editable loanAmount = loanAmountEdit.getText();
				if (loanAmount.toString() != null && loanAmount.toString().length() > 0) {
					String yearsLog = "----------sdsdsdsd aadadad------" + years;
					// e.g. a 20-year term gives 240 months.
					double months = years * 12;
					double amount;
					try {
						amount = Double.parseDouble(loanAmount.toString());
					} catch (NumberFormatException e) {
						ToastUtils.showToast(getActivity(), "商贷总额格式不正确");
						return;
					}
					// A loan amount entry of 80 is passed as 800000.
					result = RateUtils.singleCal(amount * 10000,
							months, rate, loanWay);
					Intent resultIntent = new Intent(getActivity(), SingleResultActivity.class);
					SerializableMap serializableMap = new SerializableMap();
					// Wrapping the map in SerializableMap lets the result travel in a Bundle under
					// "values".
					serializableMap.setMap(result);
					Bundle bundle = new Bundle();
					bundle.putSerializable("values", serializableMap);
					resultIntent.putExtras(bundle);
					startActivity(resultIntent);
				} else {
					ToastUtils.showToast(getActivity(), "商贷总额不能为空");
				}
			} else {
				ToastUtils.showToast(getActivity(), "首付不能为空");
			}
		} else {
			ToastUtils.showToast(getActivity(), "房屋总价不能为空");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null && requestCode == 2) {
			switch (resultCode) {
			case 0:
				// Default 2 marks a missing extra, so only methods 0 and 1 are accepted.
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
					rateName = data.getStringExtra("rateName");
					// A missing BizRate defaults to -1, which shows the error label instead of a
					// percentage.
					rate = data.getFloatExtra("BizRate", -1);
					if (rate > 0) {
						// Truncates to two decimals: 0.04655 becomes 465, shown as 4.65%.
						rateText.setText(rateName + "(" + (long) (rate * 10000)
								/ 100f + "%" + ")");
					} else {
						rateText.setText("出错了");
					}
				}
				break;
			case 2:
				if (data.getStringExtra("yearName") != null) {
					// yearName is both parsed into years and shown as the label text.
					years = Utils.str2double(data.getStringExtra("yearName"));
					yearText.setText(data.getStringExtra("yearName"));
				}
				break;
			}

		}

	}

}
