/*
 * Lists a month-by-month repayment schedule in which each month pays a fixed amount less than the
 * one before. On the first resume it reads a SearchParams from the "values" extra and parses
 * firstRepay, monthMinus and loanMonth from its params. It then builds one CustomInfo per month
 * and binds the list with AvPayAdapter. Touches outside the list close the screen.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ListView;

import com.milevik.plugin.message.base.MessageBaseActivity;
import com.calvator.milevik.R;
import com.calvator.milevik.adapter.AvPayAdapter;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.base.SearchParams;
import com.calvator.milevik.bean.CustomInfo;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;

/**
 * 逐月还款明细
 * 
 * */
public class  AvPayActivity extends MessageBaseActivity {
	AvPayAdapter adapter;
	private ListView listView;
	private Context context;
	SearchParams valueBag = new SearchParams();
	ArrayList<CustomInfo> items = new ArrayList<CustomInfo>();
	private Boolean loaded = false;
	//房贷年数
	private double loanMonth;
	//月还款差额
	private double monthMinus;
	//首月还款额
	private double firstRepay;
	private BaseApplication app;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_avpay);
		context = this;
		app = (BaseApplication) this.getApplication();
		// 设置透明状态栏
		Utils.setTranslucentStatus(context, 1);
		listView = (ListView) findViewById(R.id.pullLayoutListView);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!loaded) {
			Bundle extras = getIntent().getExtras();
			if(extras.get("values")!=null){
				valueBag = (SearchParams) extras.get("values");
				//获取首月还款额
				if(valueBag.getParams().get("firstRepay")!=null){
					firstRepay = Utils.str2double((((String)valueBag.getParams().get("firstRepay"))).toString());
				}
				//获取月还款差额
				if(valueBag.getParams().get("monthMinus")!=null){
					monthMinus = Utils.str2double((((String)valueBag.getParams().get("monthMinus"))).toString());
				}
				//获取房贷剩余月份数
				if(valueBag.getParams().get("loanMonth")!=null){
					// loanMonth is stored in years, and the loop multiplies by 12 again to get the
					// row count; a missing key leaves it 0, so no rows are built.
					loanMonth = Utils.str2double((((String)valueBag.getParams().get("loanMonth"))).toString())/12;
				}
				double firstRepay2 = firstRepay;
				double monthMinus2 = monthMinus;
				double loanMonth2 = loanMonth;
				//添加基础数据
				ArrayList<CustomInfo> items = new ArrayList<CustomInfo>();
				// Example: loanMonth 24, firstRepay 1000 and monthMinus 10 give 24 rows, numbered
				// 1 to 24, showing 1000.0, 990.0, 980.0 and so on.
				for(int i = 0; i < 12*loanMonth2; i++){
					CustomInfo item = new CustomInfo();
					item.setName(firstRepay2+"");
					item.setCode(i+1);
					items.add(item);
					firstRepay2 = firstRepay2 - monthMinus2;
				}
				this.items = items;
				adapter = new AvPayAdapter(items, context);
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(null);
			}
		}
		// Set after the first resume, so returning to this screen does not rebuild the list.
		loaded = true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
}
