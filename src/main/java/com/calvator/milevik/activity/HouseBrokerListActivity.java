/*
 * Lists brokers interested in a publish or request entry, paged with pull-to-refresh in both
 * directions. Credentials come from the PatrolerInfo preferences, and the entry id and kind come
 * from the intent. loadBrokers fills either the publish bean or the request bean and starts the
 * matching task, which, like the handler and listeners, receives this activity. setupAdapter binds
 * the shared brokers list to the list view, and appendBrokers adds a later page to that adapter.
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

import com.lib.toolkit.ImageCache;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calvator.milevik.R;
import com.calvator.milevik.adapter.HousePushBrokerAdapter;
import com.calvator.milevik.base.BaseActivity;
import com.calvator.milevik.bean.BrokerList;
import com.calvator.milevik.bean.PublishCustListBean;
import com.calvator.milevik.bean.PublishCustListResult;
import com.calvator.milevik.bean.ReqCustListBean;
import com.calvator.milevik.bean.ReqCustListResult;
import com.calvator.milevik.image.ImageLoaderFactory;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;

public class HouseBrokerListActivity extends BaseActivity {
	PullToRefreshListView pullList;
	ListView list;
	HousePushBrokerAdapter adapter;
	ArrayList<BrokerList> brokers = new ArrayList<BrokerList>();
	
	private SharedPreferences prefs;
	private String clientId;
	private String token;
	private String custId;
	Handler handler;
	Context context;
	Button emptyButton;
	private long publishId;
	ImageCache imageLoader;
	PublishCustListBean publishBean = new PublishCustListBean();
	PublishCustListResult publishResult = new PublishCustListResult();
	ReqCustListBean reqBean = new ReqCustListBean();
	ReqCustListResult reqResult = new ReqCustListResult();
	long pageIndex = 1;
	boolean flag;
	// 类型
	private int from;
	
	View emptyView;
	TextView emptyText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.activity_customer_list);
		context = this;
		prefs = getSharedPreferences("PatrolerInfo", 0);
		clientId = prefs.getString("ClientId", null);
		token=prefs.getString("Token",null);
		custId=prefs.getString("CustId", null);
		// Id is 0 when the extra is missing; it is sent as publishId or as reqId depending on
		// from.
		publishId=getIntent().getLongExtra("publishId",0);
		// 类型
		from=getIntent().getIntExtra("from", 0);
		setTitleText("感兴趣的经纪人");
		hideRightIcon();
		hideSubtitle();
		pullList = (PullToRefreshListView) findViewById(R.id.customer_datalist);
		emptyView = (View) findViewById(R.id.empty_view);
		emptyText = (TextView) findViewById(R.id.tv_empty_text);
		emptyButton = (Button) findViewById(R.id.btn_empty);
		handler = new HouseBrokerListHandler(this);
		list = this.pullList.getRefreshableView();
		pullList.setPullToRefreshOverScrollEnabled(false);
		// Mode.BOTH enables pulling down and pulling up; the refresh listener decides what each
		// one does.
		pullList.setMode(Mode.BOTH);
		pullList.setOnRefreshListener(new HouseBrokerRefreshListener(this));
		rlLeft.setOnClickListener(new HouseBrokerBackListener(this));
		emptyButton.setOnClickListener(new HouseBrokerEmptyListener(this));
		//调出业务员列表接口
		loadBrokers();
		
	}
	
		final void loadBrokers() {
			// 从服务器端加载推荐业务员
		if(from==0 ){
			if (Utils.isNetworkAvailable(context)) {
				showLoading(true, context, R.layout.tips_loading, "正在努力加载中...");
				publishBean.setCity(app.getCity());
				// custId is sent only when one is stored, parsed with Utils.str2long.
				if(!Utils.isNullOrEmpty(custId)){
					publishBean.setCustId(Utils.str2long(custId));
				}
			
				publishBean.setClientId(clientId);
				publishBean.setToken(token);
				publishBean.setPublishId(publishId);
				// pageIndex starts at 1 and is sent as pi.
				publishBean.setPi(pageIndex);
				new PublishBrokerListTask(this).execute(new Void[0]);
			} else {
				// Offline, message 7 reaches the handler after 300 ms and no task starts.
				handler.sendEmptyMessageDelayed(7, 300);
			}
		
		}else{
			if (Utils.isNetworkAvailable(context)) {
				showLoading(true, context, R.layout.tips_loading, "正在努力加载中...");
				reqBean.setCity(app.getCity());
				if(!Utils.isNullOrEmpty(custId)){
					reqBean.setCustId(Utils.str2long(custId));
				}
				reqBean.setClientId(clientId);
				reqBean.setToken(token);
				reqBean.setReqId(publishId);
				reqBean.setPi(pageIndex);
				new ReqBrokerListTask(this).execute(new Void[0]);
			} else {
				handler.sendEmptyMessageDelayed(7, 300);
			}
		}
			
		}

	// 创建列表适配器
	static void setupAdapter(HouseBrokerListActivity activity) {
		// The adapter is built on the brokers list field and the shared image cache from the
		// factory.
		activity.imageLoader = ImageLoaderFactory.getInstance(activity.context
				.getApplicationContext());
		activity.adapter = new HousePushBrokerAdapter(activity.brokers,
				activity.imageLoader, activity.context);
		activity.list.setAdapter(activity.adapter);
		activity.list.setOnItemClickListener(new BrokerItemClickListener(
				activity));
	}

	// 追加下一页数据
	static void appendBrokers(HouseBrokerListActivity activity) {
		// Reads only publishResult, and a null list adds nothing; setupAdapter must have run
		// first, because this calls the adapter.
		if (activity.publishResult.getList() != null) {
			for (int i = 0; i < activity.publishResult.getList().size(); i++) {
				activity.adapter.addBroker((BrokerList) activity.publishResult
						.getList().get(i));
			}
		}
	}
}
