/*
 * Shows the brokers around a building in a list. onCreate reads the stored client id and token,
 * takes the building name and coordinates from the intent, and binds the views. The first onResume
 * then either starts LoadBrokersTask with a filled brokerRequest behind a progress view, or posts
 * message 7 to BrokerHandler after 300 ms when there is no network. The static helpers take the
 * activity and work on its fields: initBrokerAdapter builds the adapter over the brokers list and
 * wires row clicks, and addResultBrokers copies each broker from brokerResult into that adapter.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.adapter.RoundBrokerAdapter;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.bean.RoundBroker;
import com.calvator.milevik.bean.RoundBrokerBean;
import com.calvator.milevik.bean.RoundBrokerResult;
import com.calvator.milevik.image.ImageLoaderFactory;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;

/**
 * 经纪人列表界面
 * */
public class BuildBrokerActivity extends BaseActivity {
	private long page = 1L;
	Context context;
	// Adapter
	// ------------------------------------------
	RoundBrokerAdapter brokerAdapter;
	// Widgets
	// ------------------------------------------
	ListView brokerList;
	View emptyView;
	TextView emptyText;
	Button retryButton;
	// Request
	// ------------------------------------------
	RoundBrokerBean brokerRequest = new RoundBrokerBean();
	RoundBrokerResult brokerResult = new RoundBrokerResult();
	ArrayList<RoundBroker> brokers = new ArrayList<RoundBroker>();
	private String clientId;
	private String token;
	private SharedPreferences prefs;
	// Properties
	// -------------------------------------------
	private String buildingName = "";
	/**
	 * These default to -1 here and again in onCreate when the intent carries no "lat" or "lng"
	 * extra, and the value goes into the request unchanged.
	 */
	private double gisLat = -1;
	private double gisLng = -1;
	Handler messageHandler;
	com.lib.toolkit.ImageCache imageLoader;
	/**
	 * Set after the first onResume, so the broker request is made only once per activity instance,
	 * even across pause and resume.
	 */
	private Boolean loadedOnce = false;
	boolean expertMode;

	// 创建适配器并绑定到列表
	static void initBrokerAdapter(BuildBrokerActivity activity) {
		// Must run after onCreate, because it reads context and brokerList, which are null until
		// then.
		activity.imageLoader = ImageLoaderFactory.getImageLoader(activity.context
				.getApplicationContext());
		ArrayList<RoundBroker> brokers = activity.brokers;
		com.lib.toolkit.ImageCache imageLoader = activity.imageLoader;
		Boolean.valueOf(activity.expertMode);
		Context context = activity.context;
		// The adapter is built from the activity's brokers list, image loader and context, and row
		// clicks go to a BrokerItemClickListener that is handed the activity.
		activity.brokerAdapter = new RoundBrokerAdapter(brokers, imageLoader,
				context);
		activity.brokerList.setAdapter(activity.brokerAdapter);
		activity.brokerList.setOnItemClickListener(new BrokerItemClickListener(
				activity));
	}

	// 将请求结果中的经纪人加入适配器
	static void addResultBrokers(BuildBrokerActivity activity) {
		// A null broker list in the result adds nothing; otherwise every broker in it is passed to
		// addBroker in list order.
		if (activity.brokerResult.getBrokers() != null) {
			for (int i = 0; i < activity.brokerResult.getBrokers().size(); i++) {
				activity.brokerAdapter.addBroker((RoundBroker) activity.brokerResult
						.getBrokers().get(i));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.activity_loupance_broker);
		View view = contentView;

		context = this;
		prefs = context.getSharedPreferences("PatrolerInfo",
				Context.MODE_PRIVATE);
		// Either value is null when the preferences hold none. token is sent to the request as it
		// is.
		clientId = prefs.getString("ClientId", null);
		token = prefs.getString("Token", null);

		// 配置Title
		buildingName = getIntent().getStringExtra("buildingName");
		gisLat = getIntent().getDoubleExtra("lat", -1);
		gisLng = getIntent().getDoubleExtra("lng", -1);
		setTitleText(buildingName + " 经纪人");
		hideRightIcon();
		hideSubtitle();
		brokerList = (ListView) findViewById(R.id.broker_list);
		emptyView = findViewById(R.id.empty_view);
		emptyText = (TextView) findViewById(R.id.empty_text);
		retryButton = (Button) findViewById(R.id.retry_button);
		// init the handler
		messageHandler = new BrokerHandler(this);
		rlLeft.setOnClickListener(new BrokerClickListener(this));
	}

	@Override
	public void onResume() {
		// This runs only on the first resume, and loadedOnce becomes true even when the network is
		// down, so onResume never retries by itself and only message 7 is posted after 300 ms.
		if (!loadedOnce) {
			boolean networkAvailable = Utils.isNetworkAvailable(context);
			if (networkAvailable) {
				showLoading(true, context, R.layout.progress,
						"正在努力加载中...");
				// The request asks for up to 10 non-expert brokers around the intent's coordinates
				// in the app's current city, with isRoundFill set.
				brokerRequest.setCity(app.getCity());
				brokerRequest.setToken(token);
				brokerRequest.setGisLat(gisLat);
				brokerRequest.setGisLng(gisLng);
				brokerRequest.setIsExpert(false);
				brokerRequest.setLimit(10);
				brokerRequest.setIsRoundFill(true);
				LoadBrokersTask loadNearbyBrokersTask = new LoadBrokersTask(
						this);
				loadNearbyBrokersTask.execute();
			} else {
				this.messageHandler.sendEmptyMessageDelayed(7, 300L);
			}
		}
		loadedOnce = true;
		super.onResume();
	}
}
