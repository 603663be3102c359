/*
 * Shows one broker's profile, lets the user send attention requests and pages between two
 * fragments that both receive the broker's custId. onCreate binds the views, reads ClientId, Token
 * and CustId from the PatrolerInfo preferences and creates four handlers. The first onResume reads
 * custId and type from the Intent, fills attentionRequest and starts BrokerInfoTask. When a custId
 * was given, it also starts BrokerDetailTask and builds the ViewPager. While offline, each request
 * is replaced by message 7 posted to a handler after 300 ms. showBrokerInfo fills the views from
 * brokerResult and hides each field the broker lacks.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.adapter.BrokerPagerAdapter;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.bean.AttentionModel;
import com.calvator.milevik.bean.BaseResultBean;
import com.calvator.milevik.bean.BrokerBean;
import com.calvator.milevik.bean.BrokerResult;
import com.calvator.milevik.bean.IsAttentionResult;
import com.calvator.milevik.bean.ServiceBoard;
import com.calvator.milevik.bean.ServiceBuilding;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.fragment.BrokerLeaseFragment;
import com.calvator.milevik.fragment.BrokerTradeFragment;
import com.calvator.milevik.net.ApiClient;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;

/**
 * 经纪人详情页
 * */
public class BrokerActivity extends BaseActivity {

	// 页面控件定义
	Context context;
	private SharedPreferences prefs;

	private TextView extraView;
	RelativeLayout telLayout;
	ImageView photo;
	ImageView onlineIcon;
	TextView nameView;
	TextView companyView;
	TextView replyRateView;
	TextView workTimeView;
	TextView serviceBoardsView;
	TextView serviceBuildingsView;
	TextView telView;
	RelativeLayout chatLayout;
	Button attentionButton;
	ViewPager viewPager;
	private LinearLayout tabLayout;
	private TextView tabTextLeft;
	private TextView tabTextRight;
	private RelativeLayout tabLeftLayout;
	private RelativeLayout tabRightLayout;
	private View tabLineLeft;
	private View tabLineRight;

	// 业务参数定义
	Drawable levelImage;
	/**
	 * Guards onResume so the Intent is read, the requests are sent and the pager is built only
	 * once per instance.
	 */
	private boolean initialized;
	private long custId;
	private String clientId;
	private String token;
	private String custIdText;
	private int tabIndex;
	private ArrayList<Fragment> fragments;


	BrokerBean brokerRequest = new BrokerBean();
	BrokerResult brokerResult = new BrokerResult();
	AttentionModel attentionRequest = new AttentionModel();
	BaseResultBean baseResult = new BaseResultBean();
	IsAttentionResult attentionResult = new IsAttentionResult();
	/**
	 * Grows across calls to showBrokerInfo, since it is a field that nothing here clears.
	 */
	String buildingNames = "";
	DataCache dataCache;
	/**
	 * True while the button is in its not-attended state, false after setAttentionState(true).
	 */
	boolean canAttend = true;
	
	Handler detailHandler;
	Handler listHandler;
	Handler tradeHandler;
	Handler leaseHandler;
	
	/**
	 * 关注参数设置
	 */
	final void prepareParams() {
		// custId must already be read from the Intent, as onResume does just before calling this.
		// The user's own CustId is copied only when the stored text is non-empty; otherwise the
		// request keeps its default.
		attentionRequest.setCity(app.getCity());
		attentionRequest.setToken(token);
		attentionRequest.setTargetCustId(custId);
		attentionRequest.setCid(clientId);
		if (!Utils.isNullOrEmpty(custIdText)) {
			attentionRequest.setCustId(Utils.str2long(custIdText));
		}
	}

	/**
	 * 更新关注按钮状态
	 * @param attended 是否已关注
	 */
	final void setAttentionState(boolean attended) {
		// canAttend is set opposite to attended, so the button's look and the flag change together
		// in both branches.
		if (attended) {
			attentionButton.setText("已关注");
			attentionButton.setTextColor(context.getResources().getColorStateList(2131427360));
			attentionButton.setBackgroundResource(2130837510);
			canAttend = false;
		} else {
			attentionButton.setText("加关注");
			attentionButton.setTextColor(context.getResources().getColorStateList(R.color.lightbule));
			attentionButton.setBackgroundResource(2130838046);
			canAttend = true;
		}
	}

	/**
	 * 更新tab颜色
	 * @param index
	 */
	void updateTabColors(int index) {
		// Index 0 highlights the left tab and 1 the right one: the chosen tab's text gets
		// 0xff3399ff and the other's black. Any other index leaves the colours as they were.
		switch (index) {
		case 0:
			tabTextLeft.setTextColor(0xff3399ff);
			tabLineLeft.setBackgroundColor(context.getResources().getColor(
					R.color.lightbule));
			tabTextRight.setTextColor(0xff000000);
			tabLineRight.setBackgroundColor(context.getResources().getColor(
					R.color.milevik_text_blue));
			break;
		case 1:
			tabTextLeft.setTextColor(0xff000000);
			tabLineLeft.setBackgroundColor(context.getResources().getColor(
					R.color.milevik_text_blue));
			tabTextRight.setTextColor(0xff3399ff);
			tabLineRight.setBackgroundColor(context.getResources().getColor(
					R.color.lightbule));
			break;
		}
	}

	/**
	 * 以类别0提交关注请求
	 */
	final void sendTradeAttention() {
		// attentionRequest is one shared object, so the type written here replaces the 0 set in
		// onResume and stays until the next send.
		attentionRequest.setType(0);
		if (Utils.isNetworkAvailable(context)) {
			new TradeAttentionTask(this).execute();
		} else {
			tradeHandler.sendEmptyMessageDelayed(7, 300);
		}
	}

	/**
	 * 以类别1提交关注请求
	 */
	final void sendLeaseAttention() {
		attentionRequest.setType(1);
		if (Utils.isNetworkAvailable(context)) {
			new LeaseAttentionTask(this).execute();
		} else {
			leaseHandler.sendEmptyMessageDelayed(7, 300);
		}
	}

	/**
	 * 显示经纪人信息
	 */
	final void showBrokerInfo() {
		int index = 0;
		// The back and attention listeners, like the share listener at the end, are attached
		// outside the null check, so they are wired whatever the result holds.
		rlLeft.setOnClickListener(new BrokerBackClickListener(this));
		attentionButton.setOnClickListener(new AttentionClickListener(this));
		if (brokerResult != null) {
			if (brokerResult.getBroker().getPhoto() != null) {
				Utils.showmap(ApiClient.getServerUrl() + brokerResult.getBroker().getPhoto(), photo, context);
			}
			if (brokerResult.getBroker().getName() != null) {
				nameView.setText(brokerResult.getBroker().getName());
				if (brokerResult.getBroker().getLevel() > 0) {
					levelImage = Utils.getLevelImg(brokerResult.getBroker().getLevel(), levelImage, context);
					// setCompoundDrawables draws with the drawable's own bounds, so they are set
					// to its minimum size first; with empty bounds the icon would not appear.
					levelImage.setBounds(0, 0, levelImage.getMinimumWidth(), levelImage.getMinimumHeight());
					nameView.setCompoundDrawables(null, null, levelImage, null);
				}
			} else {
				nameView.setVisibility(View.GONE);
			}
			if (brokerResult.getBroker().isIsOnline()) {
				onlineIcon.setImageResource(2130837918);
			} else {
				onlineIcon.setImageResource(2130837932);
			}
			if (brokerResult.getBroker().getCompanyName() != null) {
				String companyName = brokerResult.getBroker().getCompanyName();
				// The store name is appended after a space when present, so company A and store B
				// read as "A B".
				String companyText = brokerResult.getBroker().getStoreName() != null
						? companyName + " " + brokerResult.getBroker().getStoreName() : companyName;
				companyView.setText(companyText);
			} else {
				companyView.setVisibility(View.GONE);
			}
			// Zero or negative rates hide the view; a rate of 85.0 shows as 85.0 followed by a
			// percent sign.
			if (brokerResult.getBroker().getReplyRate() > 0.0) {
				replyRateView.setText("回复率 " + brokerResult.getBroker().getReplyRate() + "%");
			} else {
				replyRateView.setVisibility(View.GONE);
			}
			// The view stays visible only when both the raw work time and its converted form from
			// Utils.stringAgo are non-empty.
			if (!Utils.isNullOrEmpty(brokerResult.getBroker().getWorkTime())
					&& !Utils.isNullOrEmpty(Utils.stringAgo(brokerResult.getBroker().getWorkTime(), "T"))) {
				workTimeView.setText("入行时间 "
						+ Utils.stringAgo(brokerResult.getBroker().getWorkTime(), "T"));
			} else {
				workTimeView.setVisibility(View.GONE);
			}
			if (brokerResult.getBroker().getServiceBoards() != null) {
				String boardNames = "";
				// Each board name is followed by a space, so X and Y give "X Y ". An empty list
				// leaves the text empty and the view hidden.
				for (int boardIndex = 0; boardIndex < brokerResult.getBroker().getServiceBoards().size(); boardIndex++) {
					boardNames = boardNames
							+ ((ServiceBoard) brokerResult.getBroker().getServiceBoards().get(boardIndex)).getName()
							+ " ";
				}
				if (!boardNames.equals("")) {
					serviceBoardsView.setText("服务商圈:" + boardNames);
				} else {
					serviceBoardsView.setVisibility(View.GONE);
				}
			} else {
				serviceBoardsView.setVisibility(View.GONE);
			}
			if (brokerResult.getBroker().getServiceBuildings() != null) {
				for (; index < brokerResult.getBroker().getServiceBuildings().size(); index++) {
					buildingNames = buildingNames
							+ ((ServiceBuilding) brokerResult.getBroker().getServiceBuildings().get(index)).getName()
							+ " ";
				}
				if (!buildingNames.equals("")) {
					serviceBuildingsView.setText("服务小区:" + buildingNames);
				} else {
					serviceBuildingsView.setVisibility(View.GONE);
				}
			} else {
				serviceBuildingsView.setVisibility(View.GONE);
			}
			// Without a phone number, the tel layout gets no click listener here.
			if (brokerResult.getBroker().getTel() != null) {
				telView.setText(brokerResult.getBroker().getTel());
				// 打电话
				telLayout.setOnClickListener(new TelClickListener(this));
			}
			// 点击即时消息
			chatLayout.setOnClickListener(new ChatClickListener(this));
		}
		// 分享
		rlRight.setOnClickListener(new ShareClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.fragment_broker_detail);
		context = this;
		View unit = contentView;
		setTitleText("联系人");
		 // 隐藏图标
		 hideRightIcon();
		 setSubtitle("分享");

		 prefs = this.getSharedPreferences("PatrolerInfo",MODE_PRIVATE);
		 clientId = prefs.getString("ClientId", null);
		 token = prefs.getString("Token", null);
		 custIdText = prefs.getString("CustId", null);
		 // The cache is built once here, with the city known when the activity is created.
		 dataCache = new DataCache(context, app.getCity());
		 tabLayout = (LinearLayout) findViewById(R.id.tabLayout);
		 viewPager = (ViewPager) findViewById(R.id.viewPager);
		 photo = (ImageView) findViewById(R.id.photo);
		 onlineIcon = (ImageView) findViewById(R.id.online);
		 nameView = (TextView) findViewById(R.id.brokerName);
		 companyView = (TextView) findViewById(R.id.companyName);
		 replyRateView = (TextView) findViewById(R.id.replyRate);
		 workTimeView = (TextView) findViewById(R.id.workTime);
		 serviceBoardsView = (TextView) findViewById(R.id.serviceBoards);
		 serviceBuildingsView = (TextView) findViewById(R.id.servingBuildings);
		 telView = (TextView) findViewById(R.id.brokerTel);
		 extraView = (TextView) findViewById(R.id.showExtra);
		 telLayout = (RelativeLayout) findViewById(R.id.telLayout);
		 chatLayout = (RelativeLayout) findViewById(R.id.chat);
		 tabLeftLayout = (RelativeLayout) findViewById(R.id.tabLeft);
		 tabRightLayout = (RelativeLayout) findViewById(R.id.tabRight);
		 tabTextLeft = (TextView) findViewById(R.id.tabTextLeft);
		 tabTextRight = (TextView) findViewById(R.id.tabTextRight);
		 tabLineLeft = (View) findViewById(R.id.tab_line_left);
		 tabLineRight = (View) findViewById(R.id.tab_line_right);
		 // Each tab listener gets a fixed index, 0 for the left tab and 1 for the right, matching
		 // the fragment order set in onResume.
		 tabLeftLayout.setOnClickListener(new TabClickListener(this, 0));
		 tabRightLayout.setOnClickListener(new TabClickListener(this, 1));

		 attentionButton = (Button) findViewById(R.id.attention);
		 
		 // The handlers must exist before onResume, which posts delayed messages to them when the
		 // network is down.
		 detailHandler = new DetailHandler(this);
		 listHandler = new ListHandler(this);
		 tradeHandler = new TradeHandler(this);
		 leaseHandler = new LeaseHandler(this);
		
	}


	/**
	 * 页面加载执行
	 */
	@Override
	public void onResume() {
		if (!initialized) {
			// -1 marks a missing custId and skips the detail request and the pager below.
			custId = getIntent().getLongExtra("custId", -1);
			tabIndex = getIntent().getIntExtra("type", 0);
			// 设置关注参数
			prepareParams();
			// 关注类别标志
			attentionRequest.setType(0);
			// BrokerInfoTask runs whether or not a custId was supplied.
			if (Utils.isNetworkAvailable(context)) {
				new BrokerInfoTask(this).execute();
			} else {
				listHandler.sendEmptyMessageDelayed(7, 300);
			}
			// 更新tabIndex
			if (tabIndex > 0) {
				// Maps the incoming type to a page: 1 and 3 give page 0, 2 gives page 1, and 0
				// stays 0.
				if (tabIndex == 3) {
					tabIndex = 0;
				} else {
					tabIndex--;
				}
			}
			if (custId != -1) {
				if (Utils.isNetworkAvailable(context)) {
					// The loading indicator is shown only on the online path, just before
					// BrokerDetailTask starts.
					showLoading(true, context, 2130903113, "正在努力加载中...");
					brokerRequest.setCity(app.getCity());
					brokerRequest.setToken(token);
					brokerRequest.setId(custId);
					brokerRequest.setHasDescription(true);
					new BrokerDetailTask(this).execute();
				} else {
					detailHandler.sendEmptyMessageDelayed(7, 300);
				}
				// 不同tab fragment创建
				Fragment brokerTradeFragment = new BrokerTradeFragment();
				Fragment brokerLeaseFragment =  new BrokerLeaseFragment();
				// One Bundle serves both fragments, so both receive the same custId.
				Bundle args = new Bundle();
				args.putLong("custId", custId);
				brokerTradeFragment.setArguments(args);
				brokerLeaseFragment.setArguments(args);

				fragments = new ArrayList<Fragment>();
				fragments.add(brokerTradeFragment);
				fragments.add(brokerLeaseFragment);
				viewPager.setAdapter(new BrokerPagerAdapter(
						getSupportFragmentManager(), fragments));
				viewPager.setCurrentItem(tabIndex);
				updateTabColors(tabIndex);
				// With only two pages, a limit of 5 keeps both fragments alive while the user
				// swipes.
				viewPager.setOffscreenPageLimit(5);
				viewPager.setOnPageChangeListener(new PageChangeListener(this));
			}
			
		}
		// Set even when custId was -1, so nothing above runs again on later resumes.
		initialized = true;
		super.onResume();
	}

}
