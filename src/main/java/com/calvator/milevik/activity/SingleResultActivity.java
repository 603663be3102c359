/*
 * Displays a loan calculation result passed in as a SearchParams under the "values" extra.
 * onResume fills the views only on its first run, guarded by loaded, so coming back to the screen
 * does not rebuild it. Amounts get a yuan suffix, and the loan total is scaled from ten-thousands
 * to yuan. When a first repayment value exists, it overwrites the average repayment and gets an
 * icon. For the equal-principal loan way, that field also becomes tappable for details.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.base.SearchParams;
import com.calvator.milevik.utils.Utils;

public class SingleResultActivity extends BaseActivity {
	
	Context context;
	
	SearchParams result = new SearchParams();
	
	private TextView loanWayView;
	
	private TextView loanTotalView;
	
	private TextView rateTotalView;
	
	private TextView repayTotalView;
	
	private TextView aveRepayView;
	
	private Button backButton;
	
	private Drawable icon;
	
	/**
	 * Set to true after the first onResume, so later resumes skip all view filling and listener
	 * setup.
	 */
	private Boolean loaded = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.single_result_activity);
		context = this;
		
		setTitleText("计算结果");
		hideRightIcon();
		hideSubtitle();
		
		loanWayView = (TextView) findViewById(R.id.loan_way);
		loanTotalView = (TextView)findViewById(R.id.loan_total);
		rateTotalView = (TextView)findViewById(R.id.rate_total);
		repayTotalView = (TextView)findViewById(R.id.repay_total);
		aveRepayView = (TextView)findViewById(R.id.avg_repay);
		backButton = (Button) findViewById(R.id.btn_result);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(!loaded){
			Bundle bundle = getIntent().getExtras(); 
			if(bundle.get("values")!= null)
				result = (SearchParams) bundle.get("values");
			
			icon = getResources().getDrawable(R.drawable.ic_lunch_comment);
			// setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
			// size here or the icon would draw with no size.
			icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
			
			rlLeft.setOnClickListener(new ResultBackClickListener(SingleResultActivity.this));
			
			if(result.getValues().get("loanWay") != null)
				loanWayView.setText(result.getValues().get("loanWay").toString());
			
			if(result.getValues().get("loanTotal") != null){
				// The input is in units of ten thousand, so "50" becomes 500000.0 and is shown as
				// "500000.0元".
				double loanTotal = Utils.str2double((String) result.getValues().get("loanTotal"))*10000; 
				loanTotalView.setText(loanTotal+"元");
			}
			
			if(result.getValues().get("rateTotal") != null)
				rateTotalView.setText(result.getValues().get("rateTotal").toString()+"元");
			if(result.getValues().get("repayTotal") != null)
				repayTotalView.setText(result.getValues().get("repayTotal").toString()+"元");
			if(result.getValues().get("aveRepay") != null)
				aveRepayView.setText(result.getValues().get("aveRepay").toString()+"元");
			// Written after the average repayment, so a first repayment value wins when both are
			// present.
			if(result.getValues().get("firstRepay") != null)	{
				aveRepayView.setText(result.getValues().get("firstRepay").toString()+"元");
				aveRepayView.setCompoundDrawables(null, null, icon, null);
			}
				
			backButton.setOnClickListener(new ResultShareClickListener(SingleResultActivity.this));
			
			// Only the equal-principal loan way gets a detail click listener on the repayment
			// field.
			if(result.getValues().get("loanWay").toString().equals("等额本金")){
				aveRepayView.setOnClickListener(new ResultDetailClickListener(SingleResultActivity.this));
			}
		}
		// Set outside the if so it becomes true on the first resume, whether or not the block ran.
		loaded = true;
		
	}
}
