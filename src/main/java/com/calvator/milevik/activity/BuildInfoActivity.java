/*
 * Shows a building's detail page assembled from several fragments. onCreate binds the views,
 * installs the title bar and action button listeners and BuildInfoHandler, and reads the stored
 * token. The first onResume takes the building id from the intent and calls requestBuildingInfo,
 * which fills buildingRequest and starts LoadBuildingInfoTask, or posts message 7 after 300 ms
 * when there is no network. requestRoundInfo reads the loaded buildingResult to request
 * surrounding info through LoadRoundInfoTask. showFragments passes both results in one Bundle to
 * the fragments, and it adds the text and round fragments only when their data allows.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.bean.BuildingDetailBean;
import com.calvator.milevik.bean.BuildingDetailResultBean;
import com.calvator.milevik.bean.RoundInfoBean;
import com.calvator.milevik.bean.RoundInfoResultBean;
import com.calvator.milevik.fragment.AdFragment;
import com.calvator.milevik.fragment.BuildInfoFragment;
import com.calvator.milevik.fragment.BuildLineFragment;
import com.calvator.milevik.fragment.ButtonFragment;
import com.calvator.milevik.fragment.RoundFragment;
import com.calvator.milevik.fragment.TextViewFragment;
import com.calvator.milevik.utils.Utils;

/**
 * 楼盘详情界面
 * */
public class BuildInfoActivity extends BaseActivity {
	// 网络请求的Handler
	// ----------------------------------
	Handler handler;
	// Context
	// -------------------------------------------
	Context context;
	/**
	 * The transaction field is replaced by each showFragments call and used only within it.
	 */
	FragmentManager fragmentManager;
	FragmentTransaction transaction;
	// Widgets
	// --------------------------------------------
	View emptyView;
	RelativeLayout fragmentContainer;
	// 显示error信息
	TextView statusText;
	// 刷新界面
	Button actionButton;
	// Fragments
	// --------------------------------------------
	BuildInfoFragment buildInfoFragment;
	AdFragment adFragment;
	BuildLineFragment lineFragment;
	TextViewFragment textFragment;
	ButtonFragment buttonFragment;
	RoundFragment roundFragment;
	// 请求数据
	// --------------------------------------------
	BuildingDetailBean buildingRequest = new BuildingDetailBean();
	BuildingDetailResultBean buildingResult = new BuildingDetailResultBean();
	RoundInfoBean roundRequest = new RoundInfoBean();
	RoundInfoResultBean roundResult = new RoundInfoResultBean();
	// 其他参数
	// --------------------------------------------
	private Long buildingId;
	private SharedPreferences prefs;
	String token;
	private String clientId;
	/**
	 * Set after the first onResume, so the building id is read and the detail request started only
	 * once.
	 */
	private boolean loaded = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 载入控件布局
		inflateContent(R.layout.activity_build_info);
		// 隐藏右边的titlebar
		hideRightIcon();
		// 设置title分享
		setSubtitle("分享");
		// 获得上下文
		context = this;
		// 获得SharedPreferences
		prefs = getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
		clientId = prefs.getString("ClientId", null);
		String edf = "-------token-------" + token;
		token = prefs.getString("Token", null);
		String ert = "-------token-------" + token;
		// 获得控件
		emptyView = findViewById(R.id.empty_view);
		fragmentContainer = (RelativeLayout) findViewById(R.id.fragment_container);
		statusText = (TextView) findViewById(R.id.status_text);
		actionButton = (Button) findViewById(R.id.action_button);
		// Event
		rlLeft.setOnClickListener(new BuildInfoBackListener(this));
		rlRight.setOnClickListener(new BuildInfoShareListener(this));
		this.actionButton.setOnClickListener(new BuildInfoActionListener(this));
		handler = new BuildInfoHandler(this);
		fragmentManager = getSupportFragmentManager();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!loaded) {
			// A missing "id" extra gives -1, which is then sent as the request id.
			buildingId = getIntent().getLongExtra("id", -1);
			requestBuildingInfo();
		}
		loaded = true;
	}

	// 获取楼盘详情
	final void requestBuildingInfo() {
		boolean networkAvailable = Utils.isNetworkAvailable(context);
		// The request asks for lease, trade and nearby broker data along with the building
		// details; without network, message 7 goes to the handler after 300 ms instead.
		if (networkAvailable) {
			showLoading(true, context, R.layout.progress, "正在努力加载中...");
			buildingRequest.setId(buildingId);
			buildingRequest.setCity(app.getCity());
			buildingRequest.setToken(token);
			buildingRequest.setHasLease(true);
			buildingRequest.setHasTrade(true);
			buildingRequest.setHasRoundBrokers(true);
			LoadBuildingInfoTask loadBuildingInfoTask = new LoadBuildingInfoTask(
					this);
			loadBuildingInfoTask.execute();
		} else {
			this.handler.sendEmptyMessageDelayed(7, 300L);
		}
	}

	// 添加并显示各详情Fragment
	static void showFragments(BuildInfoActivity activity) {
		// A single Bundle carrying both results and style 2 is set as the arguments of every
		// fragment added here.
		Bundle bundle = new Bundle();
		bundle.putSerializable("round", activity.roundResult);
		bundle.putSerializable("build", activity.buildingResult);
		bundle.putInt("style", 2);
		activity.transaction = activity.fragmentManager.beginTransaction();
		activity.adFragment = new AdFragment();
		activity.buildInfoFragment = new BuildInfoFragment();
		activity.buttonFragment = new ButtonFragment();
		activity.lineFragment = new BuildLineFragment();
		activity.textFragment = new TextViewFragment();
		activity.roundFragment = new RoundFragment();
		activity.adFragment.setArguments(bundle);
		activity.transaction.add(R.id.ad_container, activity.adFragment);
		activity.transaction.show(activity.adFragment);
		activity.buildInfoFragment.setArguments(bundle);
		activity.transaction.add(R.id.info_container, activity.buildInfoFragment);
		activity.transaction.show(activity.buildInfoFragment);
		activity.buttonFragment.setArguments(bundle);
		activity.transaction.add(R.id.button_container, activity.buttonFragment);
		activity.transaction.show(activity.buttonFragment);
		activity.lineFragment.setArguments(bundle);
		activity.transaction.add(R.id.line_container, activity.lineFragment);
		activity.transaction.show(activity.lineFragment);
		// 无坐标且无项目介绍时不显示文字介绍
		if (activity.buildingResult.getGisLat().doubleValue() != 500.0
				|| !(activity.buildingResult.getGisLng().doubleValue() == 500.0
						& activity.buildingResult.getProjectIntru() == null)) {
			activity.textFragment.setArguments(bundle);
			activity.transaction.add(R.id.text_container, activity.textFragment);
			activity.transaction.show(activity.textFragment);
		}
		// The round fragment is added when any one of subway lines, bus lines or round infos is
		// non-null, for example when only bus lines are present.
		if (activity.buildingResult.getSubWayLines() != null
				|| activity.buildingResult.getBusLines() != null
				|| activity.roundResult.getRoundInfos() != null) {
			activity.roundFragment.setArguments(bundle);
			activity.transaction.add(R.id.round_container, activity.roundFragment);
			activity.transaction.show(activity.roundFragment);
		}
		// commitAllowingStateLoss does not throw when the activity state is already saved, but
		// this change can then be lost on restore.
		activity.transaction.commitAllowingStateLoss();
	}

	// 获取楼盘周边信息
	static void requestRoundInfo(BuildInfoActivity activity) {
		if (Utils.isNetworkAvailable(activity.context)) {
			// This needs buildingResult already loaded, because the id and both coordinates come
			// from it.
			activity.roundRequest.setBuildingId(activity.buildingResult.getId());
			activity.roundRequest.setCity(activity.app.getCity());
			activity.roundRequest.setToken(activity.token);
			// The round request is sent only when neither coordinate equals 500.0; otherwise
			// message 0 is posted after 300 ms, and without network message 7 is posted.
			if (activity.buildingResult.getGisLat().doubleValue() != 500.0
					&& activity.buildingResult.getGisLng().doubleValue() != 500.0) {
				activity.roundRequest.setGisLat(activity.buildingResult.getGisLat());
				activity.roundRequest.setGisLng(activity.buildingResult.getGisLng());
				new LoadRoundInfoTask(activity).execute();
			} else {
				activity.handler.sendEmptyMessageDelayed(0, 300L);
			}
		} else {
			activity.handler.sendEmptyMessageDelayed(7, 300L);
		}
	}
}
