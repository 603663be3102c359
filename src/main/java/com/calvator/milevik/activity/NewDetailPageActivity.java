/*
 * Loads one house detail and fills the screen with fragments. onResume reads the id and type once
 * and calls requestDetail, which fills the request bean of that kind and runs DetailPageTask, or
 * posts 7 to the handler when there is no network. requestRoundInfo builds the surroundings
 * request from the house's coordinates, or posts 2 straight away. showFragments passes
 * detailResult and roundResult to every fragment in one Bundle, and showStatus puts an error text
 * and an optional retry button in place of the detail.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.bean.HouseDetailBean;
import com.calvator.milevik.bean.HouseDetailResultBean;
import com.calvator.milevik.bean.LeaseDetailResultBean;
import com.calvator.milevik.bean.NewDetailBean;
import com.calvator.milevik.bean.NewDetailResultBean;
import com.calvator.milevik.bean.RoundInfoBean;
import com.calvator.milevik.bean.RoundInfoResultBean;
import com.calvator.milevik.bean.TradeDetailBean;
import com.calvator.milevik.bean.TradeDetailResultBean;
import com.calvator.milevik.fragment.AdFragment;
import com.calvator.milevik.fragment.BorkerFragment;
import com.calvator.milevik.fragment.ChartFragment;
import com.calvator.milevik.fragment.FixingFragment;
import com.calvator.milevik.fragment.HouseBuildInfoFragment;
import com.calvator.milevik.fragment.HouseInfoFragment;
import com.calvator.milevik.fragment.LineFragment;
import com.calvator.milevik.fragment.RecommentFragment;
import com.calvator.milevik.fragment.RoundFragment;
import com.calvator.milevik.fragment.TextViewFragment;
import com.calvator.milevik.utils.Utils;

/**
 * 房源详情: the house under "postion" (its id), of the kind under "type" (1 二手房, 2 租房, 3 新房),
 * loaded from the server and shown by the detail fragments, which take it under "values".
 */
public class NewDetailPageActivity extends BaseActivity {
	Context context;
	Handler handler;
	FragmentManager fragmentManager;

	View detailLayout;
	View emptyView;
	TextView statusText;
	Button actionButton;

	/**
	 * houseId is -1 when the extra is missing or not a number, and requestDetail treats that as no
	 * house.
	 */
	long houseId;
	int type;
	String token;
	/**
	 * Set after the first resume, so returning to the screen does not reload it; after that only
	 * the retry button reloads.
	 */
	private boolean loaded = false;

	TradeDetailBean tradeRequest = new TradeDetailBean();
	HouseDetailBean leaseRequest = new HouseDetailBean();
	NewDetailBean newRequest = new NewDetailBean();
	HouseDetailResultBean detailResult;
	RoundInfoBean roundRequest = new RoundInfoBean();
	/**
	 * This starts as an empty bean, so the fragments get a round value even when the surroundings
	 * are never fetched.
	 */
	RoundInfoResultBean roundResult = new RoundInfoResultBean();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.activity_new_detail_page);
		context = this;
		hideRightIcon();
		hideSubtitle();
		SharedPreferences prefs = getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
		token = prefs.getString("Token", null);
		detailLayout = findViewById(R.id.detail_layout);
		emptyView = findViewById(R.id.empty_view);
		statusText = (TextView) findViewById(R.id.status_text);
		actionButton = (Button) findViewById(R.id.action_button);
		rlLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		actionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestDetail();
			}
		});
		handler = new DetailPageHandler(this);
		fragmentManager = getSupportFragmentManager();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the first resume loads; the lists put the id as a long (an int is taken too).
		if (!loaded) {
			Object id = getIntent().getExtras() != null ? getIntent().getExtras().get("postion") : null;
			// A missing or non-numeric id gives -1.
			houseId = id instanceof Number ? ((Number) id).longValue() : -1;
			// With no extra the type is 1, which uses the trade request and the trade title.
			type = getIntent().getIntExtra("type", 1);
			switch (type) {
			case 2:
				setTitleText(getString(R.string.detail_title_lease));
				break;
			case 3:
				setTitleText(getString(R.string.detail_title_new));
				break;
			default:
				setTitleText(getString(R.string.detail_title_trade));
				break;
			}
			requestDetail();
		}
		loaded = true;
	}

	/**
	 * The request of the house's kind.
	 */
	final HouseDetailBean detailRequest() {
		// Any type other than 2 or 3 gets the trade request; requestDetail has already turned away
		// types outside 1 to 3.
		return type == 2 ? leaseRequest : type == 3 ? newRequest : tradeRequest;
	}

	// 获取房源详情
	final void requestDetail() {
		// An invalid type or id shows the text without a retry button, because retrying could not
		// help.
		if (type < 1 || type > 3 || houseId < 0) {
			showStatus(getString(R.string.detail_house_missing), false);
			return;
		}
		if (!Utils.isNetworkAvailable(context)) {
			// With no network, no loading dialog opens, and message 7 reaches the handler 300 ms
			// later instead of a task result.
			handler.sendEmptyMessageDelayed(7, 300L);
			return;
		}
		showLoading(true, context, R.layout.loading_dialog, getString(R.string.detail_loading));
		HouseDetailBean request = detailRequest();
		request.setId(houseId);
		request.setCity(app.getCity());
		request.setToken(token);
		request.setRowsNum(5);
		// Only the trade request carries this flag; it is set on every request, whatever the type.
		tradeRequest.setHasBuildingInfo(true);
		new DetailPageTask(this).execute();
	}

	// 获取房源周边信息（按房源坐标）
	final void requestRoundInfo() {
		String gis = detailResult.getGis();
		// This needs detailResult to be loaded already. A gis with no comma, or no network, skips
		// the request.
		if (gis == null || gis.indexOf(',') < 0 || !Utils.isNetworkAvailable(context)) {
			handler.sendEmptyMessage(2);
			return;
		}
		roundRequest.setBuildingId(detailResult.getBuildingID());
		roundRequest.setCity(app.getCity());
		roundRequest.setToken(token);
		// The part of gis that stringAgo takes becomes the latitude, and the part stringAfter
		// takes becomes the longitude.
		roundRequest.setGisLat(Utils.str2double(Utils.stringAgo(gis, ",")));
		roundRequest.setGisLng(Utils.str2double(Utils.stringAfter(gis, ",")));
		new DetailRoundTask(this).execute();
	}

	/**
	 * The error text with the retry button, in place of the details.
	 */
	final void showStatus(String text, boolean retry) {
		detailLayout.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
		statusText.setText(text);
		// The retry button shows only when retry is true, and it runs requestDetail again.
		actionButton.setVisibility(retry ? View.VISIBLE : View.GONE);
	}

	// 添加并显示各详情Fragment
	final void showFragments() {
		emptyView.setVisibility(View.GONE);
		detailLayout.setVisibility(View.VISIBLE);
		Bundle bundle = new Bundle();
		// All the fragments share this one Bundle instance as their arguments.
		bundle.putSerializable("values", detailResult);
		bundle.putSerializable("round", roundResult);
		bundle.putInt("type", type);
		bundle.putInt("style", 1);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		add(transaction, R.id.ad_container, new AdFragment(), bundle);
		add(transaction, R.id.info_container, new HouseInfoFragment(), bundle);
		add(transaction, R.id.broker_container, new BorkerFragment(), bundle);
		add(transaction, R.id.text_container, new TextViewFragment(), bundle);
		if (type == 2) {
			// The fixing section is added only for rentals.
			add(transaction, R.id.fixing_container, new FixingFragment(), bundle);
		}
		add(transaction, R.id.build_container, new HouseBuildInfoFragment(), bundle);
		add(transaction, R.id.round_container, new RoundFragment(), bundle);
		// Price trend and mortgage belong to houses for sale.
		if (type == 1 && ((TradeDetailResultBean) detailResult).getHangChart() != null
				|| type == 3 && ((NewDetailResultBean) detailResult).getHangChart() != null) {
			add(transaction, R.id.line_container, new LineFragment(), bundle);
		}
		// The reference price chart is shown for every kind but rentals, and only when a reference
		// price is given.
		if (type != 2 && detailResult.getRefPrice() != null) {
			add(transaction, R.id.chart_container, new ChartFragment(), bundle);
		}
		if (type == 1 && hasItems(((TradeDetailResultBean) detailResult).getRecommentList())
				|| type == 2 && hasItems(((LeaseDetailResultBean) detailResult).getRecommentList())
				|| type == 3 && hasItems(((NewDetailResultBean) detailResult).getRecommentList())) {
			add(transaction, R.id.recomment_container, new RecommentFragment(), bundle);
		}
		// commitAllowingStateLoss lets the commit go through even after the state has been saved,
		// for example when a task ends while the screen is in the background.
		transaction.commitAllowingStateLoss();
	}

	private static boolean hasItems(java.util.List<?> list) {
		// A null list and an empty list both count as no recommendations.
		return list != null && !list.isEmpty();
	}

	private static void add(FragmentTransaction transaction, int containerId, Fragment fragment, Bundle bundle) {
		// The arguments are set before the fragment is added, as setArguments needs them in place
		// before the fragment is attached.
		fragment.setArguments(bundle);
		transaction.add(containerId, fragment);
	}
}
