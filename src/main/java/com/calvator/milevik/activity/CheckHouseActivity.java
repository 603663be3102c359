/*
 * Shows house price trends for the current city, optionally narrowed to a region or a board inside
 * it. queryHousePrices turns the city, token and queryParams into a DefaultBean and starts
 * CheckHouseTask, or posts message 7 to the handler after 300 ms when offline. showFragments
 * replaces the chart, region price and recommendation fragments with new ones built from
 * priceResult and queryParams. The first onResume runs a query, and each picker result handled by
 * onActivityResult updates queryParams and queries again.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.base.SearchParams;
import com.calvator.milevik.bean.DefaultBean;
import com.calvator.milevik.bean.HousePriceIndexResult;
import com.calvator.milevik.fragment.CheckLineTableFragment;
import com.calvator.milevik.fragment.CheckRecommentFragment;
import com.calvator.milevik.fragment.RegionPriceFragment;
import com.calvator.milevik.utils.Utils;

import java.util.HashMap;

/**
 * 查房价入口
 * 
 */
public class CheckHouseActivity extends BaseActivity {

	ScrollView scrollView;
	Context context;
	Handler handler;
	private LinearLayout regionLayout;
	private TextView titleText;
	Button queryButton;
	TextView emptyText;
	View contentView2;
	private boolean loaded;
	CheckRecommentFragment recommendFragment;
	RegionPriceFragment regionPriceFragment;
	CheckLineTableFragment lineTableFragment;
	FragmentManager fragmentManager;
	FragmentTransaction transaction;
	DefaultBean queryBean = new DefaultBean();
	HousePriceIndexResult priceResult = new HousePriceIndexResult();
	/**
	 * Keys are regionName, regionCode, boardName and boardCode, all held as strings; a null value
	 * means that filter is off.
	 */
	HashMap<String, String> queryParams = new HashMap<String, String>();
	private SharedPreferences prefs;
	private String token;


	final void queryHousePrices() {
		if (Utils.isNetworkAvailable(context)) {
			// A new bean on each call keeps a board id from an earlier query from reaching a later
			// one that has no board.
			queryBean = new DefaultBean();
			queryBean.setCity(app.getCity());
			queryBean.setToken(token);
			// Asks for 6 months of data plus the count, region prices and recommended trades in
			// one request.
			queryBean.setMonths(6);
			queryBean.setIsGetCount(true);
			queryBean.setIsGetRegionPrice(true);
			queryBean.setIsGetRecommendTrade(true);
			if (queryParams.get("regionCode") != null) {
				queryBean.setRegionCode(queryParams.get("regionCode"));
			}

			// A boardCode of "0" counts as no board. onActivityResult stores getLongExtra(..., 0)
			// as text, so a result without a board code arrives as "0" and is skipped here.
			if (queryParams.get("boardCode") != null
					&& !queryParams.get("boardCode").equals("0")) {
				queryBean.setBoardId(Utils.str2long(queryParams
						.get("boardCode")));
			}

			new CheckHouseTask(this).execute();
		} else {
			handler.sendEmptyMessageDelayed(7, 300L);
		}
	}

	void showFragments() {
		// All three fragments get this same bundle, holding the result and a SearchParams that
		// wraps queryParams.
		Bundle bundle = new Bundle();
		bundle.putSerializable("result", priceResult);
		SearchParams values = new SearchParams();
		values.setValues(queryParams);
		bundle.putSerializable("values", values);
		transaction = fragmentManager.beginTransaction();
		// Old fragments are removed and the new ones added in the same transaction, so the
		// containers never hold two sets.
		if (lineTableFragment != null) {
			transaction.remove(lineTableFragment);
		}
		if (regionPriceFragment != null) {
			transaction.remove(regionPriceFragment);
		}
		if (recommendFragment != null) {
			transaction.remove(recommendFragment);
		}
		lineTableFragment = new CheckLineTableFragment();
		regionPriceFragment = new RegionPriceFragment();
		recommendFragment = new CheckRecommentFragment();
		lineTableFragment.setArguments(bundle);
		transaction.add(2131230861, lineTableFragment);
		transaction.show(lineTableFragment);
		regionPriceFragment.setArguments(bundle);
		transaction.add(2131230862, regionPriceFragment);
		transaction.show(regionPriceFragment);
		// the recommendation block is only shown when there are recommended trades
		if (priceResult.getRecommentList() != null
				&& priceResult.getRecommentList().getList() != null
				&& priceResult.getRecommentList().getList().size() > 0) {
			recommendFragment.setArguments(bundle);
			transaction.add(2131230863, recommendFragment);
			transaction.show(recommendFragment);
		}
		// Allows the commit even after the activity's state was saved, accepting that this change
		// can be lost on restore.
		transaction.commitAllowingStateLoss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			// An empty or missing board name means a whole region was picked. The board keys are
			// then set to null, so queryHousePrices sends only the region code.
			if (Utils.isNullOrEmpty(data.getStringExtra("boardName"))) {

				titleText.setText(data.getStringExtra("regionName") + "房价走势");
				queryParams.put("regionName", data.getStringExtra("regionName"));
				queryParams.put("regionCode", data.getStringExtra("regionCode"));
				queryParams.put("boardName", null);
				queryParams.put("boardCode", null);
				BaseActivity.showLoading(true, context, 2130903113,
						"正在努力加载中...");
				queryHousePrices();

			} else {
				titleText.setText(data.getStringExtra("boardName") + "房价走势");
				queryParams.put("regionName", data.getStringExtra("regionName"));
				String log = "-----sss----" + data.getStringExtra("regionCode");
				queryParams.put("regionCode",
						data.getStringExtra("regionCode"));

				queryParams.put("boardName", data.getStringExtra("boardName"));

				String log2 = "-----sss----" + data.getLongExtra("boardCode", 0);
				// The long board code is stored as decimal text; for example, 1024 becomes "1024",
				// and a missing code becomes "0".
				queryParams.put("boardCode",
						data.getLongExtra("boardCode", 0) + "");
				BaseActivity.showLoading(true, context, 2130903113,
						"正在努力加载中...");
				queryHousePrices();

			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflateContent(2130903054);
		View view = contentView;
		context = this;
		prefs = getSharedPreferences("PatrolerInfo",
				MODE_PRIVATE);
		token = prefs.getString("Token", null);
		setTitleText("查询房价");
		hideRightIcon();
		setSubtitle("小区");

		handler = new CheckHouseHandler(this);

		regionLayout = (LinearLayout) findViewById(R.id.region_layout);
		titleText = (TextView) findViewById(R.id.title_text);
		contentView2 = (View) findViewById(R.id.content_container);
		scrollView = (ScrollView) findViewById(R.id.content_stub);

		emptyText = (TextView) findViewById(R.id.loading_status_textview);
		queryButton = (Button) findViewById(R.id.refresh_button);

		rlLeft.setOnClickListener(new CheckHouseBackClickListener(this));

		rlRight.setOnClickListener(new CheckHouseRightClickListener(this));

		regionLayout.setOnClickListener(new CheckHouseRegionClickListener(this));

		queryButton.setOnClickListener(new CheckHouseRetryClickListener(this));

		// Must be set before showFragments runs.
		fragmentManager = getSupportFragmentManager();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the first resume queries; later resumes keep the data already shown.
		if (!loaded) {
			BaseActivity.showLoading(true, context, 2130903113,
					"正在努力加载中...");
			queryHousePrices();
		}
		loaded = true;

	}
}
