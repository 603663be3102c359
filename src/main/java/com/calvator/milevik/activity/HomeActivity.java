package com.calvator.milevik.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.calvator.milevik.Constants.HomeIcon;
import com.calvator.milevik.R;
import com.calvator.milevik.model.KeyValuePair;
import com.calvator.milevik.model.PanelCity;
import com.calvator.milevik.model.PanelRegion;
import com.calvator.milevik.request.GetDialogTypeCountRequest;
import com.calvator.milevik.request.GetPanelBoardRequest;
import com.calvator.milevik.request.GetPanelCityRequest;
import com.calvator.milevik.request.GetPanelRegionRequest;
import com.calvator.milevik.request.GetQueryParameterRequest;
import com.calvator.milevik.response.GetDialogTypeCountResponse;
import com.calvator.milevik.response.GetPanelBoardResponse;
import com.calvator.milevik.response.GetPanelCityResponse;
import com.calvator.milevik.response.GetPanelRegionResponse;
import com.calvator.milevik.response.GetQueryParameterResponse;
import com.calvator.milevik.widget.HomeContentAdapter;
import com.tencent.stat.StatService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：首页
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

	public static final String TAG = HomeActivity.class.getName();
	private MyLocationListenner locationListener;
	// 选择的地区
	private TextView addrText;
	private LinearLayout addrLayout;
	private GridView gridview;
	private HomeReceiver mHomeReceiver;
	
	// 启动当前Activity
	public static void startThis(BaseActivity c, Bundle extras, boolean isInclude) {
		// The extras are passed only to startThisOn. The intent that starts this activity carries
		// none.
		BaseActivity.startThisOn(c, extras, isInclude);
		Intent intent = new Intent(c, HomeActivity.class);
		c.startActivity(intent);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		if (savedInstanceState != null) {
			// Cities saved by onSaveInstanceState are put back before firstLoad runs, so a
			// recreated activity finds a non-empty list and skips the network fetch.
			List<PanelCity> cs = savedInstanceState
					.getParcelableArrayList("cities");
			mApplication.setCities(cs);
		}
		addrLayout = (LinearLayout) findViewById(R.id.home_addrLayout);
		addrText = (TextView) findViewById(R.id.home_addrText);
		gridview = (GridView) findViewById(R.id.home_contentGridview);
		locationListener = new MyLocationListenner();
		setAdapter(mApplication.GetUnReadNum());
		setListener();
		firstLoad();
		registerMessageReceiver();
		StatService.trackCustomEvent(this, "onCreate", "");
	}

	private void setAdapter(int num) {
		gridview.setAdapter(new HomeContentAdapter(this,
				new HomeIcon[] { HomeIcon.secondhand, HomeIcon.renting,
						HomeIcon.housePrice, HomeIcon.message, HomeIcon.broker,
						HomeIcon.torent, // 对外租房
						HomeIcon.tobuy, // 对外售房
						HomeIcon.my // 个人中心
				}, num));
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_addrLayout:// 点击地址
			selectCity();
			break;
		}
	}

	// 选择城市
	private void selectCity() {
		// The dialog's index maps straight into this captured list, so the names must be built in
		// the same order. An empty list gives a dialog with no choices.
		final List<PanelCity> cities = mApplication.getCities();
		int size = Integer.valueOf(cities.size());
		String[] content = new String[size];
		for (int i = 0; i < size; i++) {
			content[i] = cities.get(i).getCityName();
		}
		new AlertDialog.Builder(this)
				.setTitle("选择城市")
				.setIcon(R.drawable.info)
				.setSingleChoiceItems(content, -1,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// 更改城市
								changeCity(cities.get(which));
								dialog.dismiss();
							}
						}).show();
	}

	void setListener() {
		addrLayout.setOnClickListener(this);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle b;
				// These ids are the item ids from HomeContentAdapter, not grid positions.
				switch ((int) id) {
				case 1:// 二手房
					Intent resale = new Intent(HomeActivity.this,
							HouseListActivity.class);
					b = new Bundle();
					// HouseListActivity reads "type": 1 for resale and 2 for rent.
					b.putInt("type", 1);
					resale.putExtras(b);
					startActivity(resale);
					break;
				case 2:// 租房
					Intent rent = new Intent(HomeActivity.this,
							HouseListActivity.class);
					b = new Bundle();
					b.putInt("type", 2);
					rent.putExtras(b);
					startActivity(rent);
					break;
				case 3:// 房产报价
					Intent build = new Intent(HomeActivity.this,
							BuildingListActivity.class);
					startActivity(build);
					break;
				case 4:// 消息
					Intent dialog = new Intent(HomeActivity.this,
							DialogListActivity.class);
					startActivity(dialog);
					break;
				case 5:// 经纪人
					Intent broker = new Intent(HomeActivity.this,
							BrokerListActivity.class);
					startActivity(broker);
					break;
				case 6:// 对外租房
					Intent torent = new Intent(HomeActivity.this, MessageGroupListActivity.class );
					// Renting out sends type 5 and selling sends type 4 to the same list activity.
					torent.putExtra("type", 5);
					startActivity(torent);
					break;
				case 7:// 对外售房
					Intent tobuy = new Intent(HomeActivity.this,MessageGroupListActivity.class );
					tobuy.putExtra("type", 4);
					startActivity(tobuy);
					break;
				case 8:// 我

					Intent my = new Intent(HomeActivity.this,
							MineActivity.class);
					startActivity(my);
					break;
				}
			}
		});
	}

	// 第一次启动的数据加载
	private void firstLoad() {
		// Cities are fetched only when none are held yet. Otherwise the existing list is shown
		// directly.
		if (mApplication.getCities().size() == 0) {
			loadCity();
		} else {
			setCityView();
		}
	}

	// 加载城市列表
	private void loadCity() {
		showloading(true);
		AsyncTask<Void, Void, List<PanelCity>> task = new AsyncTask<Void, Void, List<PanelCity>>() {
			@Override
			protected List<PanelCity> doInBackground(Void... params) {
				GetPanelCityRequest request = new GetPanelCityRequest();
				try {
					GetPanelCityResponse response = mApplication.client
							.doGet(request);
					return response.getCities();
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(List<PanelCity> result) {
				super.onPostExecute(result);
				showloading(false);
				// A null result means the request threw. That path goes to offline handling and
				// leaves the city list unchanged.
				if (result != null) {
					mApplication.setCities(result);
					setCityView();
				} else {
					offLineHandle();
				}
			}

		};
		task.execute();
	}

	// 设置城市列表
	private void setCityView() {
		// 请求位置数据
		startLocationOption();
		// 获取当前所在城市
		String cityDB = mApplication.dbCache.getValue("city");
		// The label is set only when the cached domain is still in the city list. The cached
		// domain is applied to the application either way.
		if (cityDB != null) {
			// 设置缓存城市
			mApplication.setCity(cityDB);
			List<PanelCity> cities = mApplication.getCities();
			for (PanelCity city : cities) {
				if (cityDB.equals(city.getDomain())) {
					addrText.setText(city.getCityName());
					break;
				}
			}
		}
	}

	// 启用位置服务
	private void startLocationOption() {
		LocationClientOption option = new LocationClientOption();
		// GPS is off and network location has priority, so a fix comes from network sources.
		// Caching is disabled, so a stale cached position is not reused.
		option.setOpenGps(false);// 是否打开gps进行定位（经纬度）
		option.setServiceName("com.baidu.location.service_v2.9");
		option.setCoorType("bd09ll");// 坐标类型
		option.setAddrType("all");// 返回地址信息
		option.setPriority(2); // 设置网络优先
		option.disableCache(true); // 禁止启用缓存定位
		mApplication.mLocationClient.setLocOption(option);// 设置定位参数
		mApplication.mLocationClient.registerLocationListener(locationListener); // 注册监听函数
		mApplication.mLocationClient.start();// 开始定位
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The cast requires getCities to return an ArrayList. Any other List type fails here with
		// ClassCastException.
		outState.putParcelableArrayList("cities",
				(ArrayList) mApplication.getCities());
	}

	public void onResume() {
		super.onResume();
		// Static and volatile so other classes and threads can read whether the home screen is
		// showing. It is cleared again in onStop and onDestroy.
		isForeground = true;
		// 加载未读消息数
		loadMessageNum();
		// The per-city parameters need a current domain and are skipped until a city is chosen.
		// Room types and house kinds do not depend on the city.
		if(mApplication.getCityDomain()!=null){
			if (mApplication.getRegionMap().get(
					mApplication.getCityDomain()) == null) {
				// 加载区域及板块
				loadRegion();
			}
			// Per-city keys are the domain with a numeric suffix added by string concatenation: 1
			// for sale, 2 for lease. A domain such as "sh" gives "sh1" and "sh2". Price and area
			// use separate maps but the same keys, and the loaders below must write under these
			// same keys.
			String kind = mApplication.getCityDomain() + 1;
			if (mApplication.getPriceMap().get(kind) == null) {
				// 加载房源售价
				loadTradePrice();
			}
			kind = mApplication.getCityDomain() + 2;
			if (mApplication.getPriceMap().get(kind) == null) {
				// 加载房源租价
				loadLeasePrice();
			}
			kind = mApplication.getCityDomain() + 1;
			if (mApplication.getAreaMap().get(kind) == null) {
				// 加载房源售面积
				loadTradeArea();
			}
			kind = mApplication.getCityDomain() + 2;
			if (mApplication.getAreaMap().get(kind) == null) {
				// 加载房源租面积
				loadLeaseArea();
			}
		}
		if (mApplication.getRoomCounts() == null) {
			// 加载户型
			loadRoomCount();
		}
		if (mApplication.getKindTypes() == null) {
			// 加载类型
			loadHouseKind();
		}
	}
	/**
	 * 
	 * 加载未读消息数
	 * 
	 * */

	private void loadMessageNum() {
		AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {
			@Override
			protected Integer doInBackground(Void... params) {
				int num = 0;
				GetDialogTypeCountRequest mRequest = new GetDialogTypeCountRequest();
				mRequest.setUserId(mApplication.getUserId_2());
				try {
					GetDialogTypeCountResponse mResponse = mApplication.client
							.doGet(mRequest);
					if (mResponse != null && mResponse.getData() != null) {
						List<KeyValuePair> pairs = mResponse.getData();
						for (KeyValuePair pair : pairs) {
							// 1 is boxed to Integer, so only an Integer key equal to 1 matches.
							// The first such pair with a value sets the count. On an IOException
							// the count stays 0.
							if (pair.getKey() != null && pair.getKey().equals(1)) {
								if(pair.getValue()!=null){
									num = pair.getValue();
									break;
								}
							}
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				return num;
			}

			@Override
			protected void onPostExecute(Integer result) {
				// The grid is rebuilt only when the count changed, because the count is passed
				// into the adapter when it is built.
				if(mApplication.GetUnReadNum()!=result){
					mApplication.SetUnReadNum(result);
					setAdapter(result);
				}
			}

		};
		task.execute();
	}
	/**
	 * 
	 * 加载区域及板块
	 * 
	 * */
	private void loadRegion() {
		AsyncTask<Void, Void, List<PanelRegion>> task = new AsyncTask<Void, Void, List<PanelRegion>>() {
			@Override
			protected List<PanelRegion> doInBackground(Void... params) {
				GetPanelRegionRequest request = new GetPanelRegionRequest();
				request.setCity(mApplication.getCityDomain());
				try {
					GetPanelRegionResponse response = mApplication.client
							.doGet(request);
					List<PanelRegion> regions = response.getRegions();
					if (regions != null) {
						// The region map is filled on the background thread, before the board
						// requests start.
						mApplication.getRegionMap().put(
								mApplication.getCityDomain(), regions);
						return regions;
					} else {
						return null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(List<PanelRegion> result) {
				if (result != null) {
					// 加载板块
					for (final PanelRegion panelRegion : result) {
						// One board request is made per region, each limited to 20 entries. Boards
						// are keyed by region code alone, not by city domain.
						AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
							@Override
							protected Void doInBackground(Void... params) {
								GetPanelBoardRequest request = new GetPanelBoardRequest();
								request.setCity(mApplication.getCityDomain());
								request.setRegion(panelRegion.getRegionCode());
								request.setPs(20);
								try {
									GetPanelBoardResponse response = mApplication.client
											.doGet(request);
									if (response.getBoards() != null) {
										mApplication.getBoardMap().put(
												panelRegion.getRegionCode(),
												response.getBoards());
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								return null;
							}

							@Override
							protected void onPostExecute(Void result) {
							}

						};
						task.execute();
					}
				}
			}

		};
		task.execute();
	}

	/**
	 * 
	 * 加载房源售价
	 * 
	 * */
	private void loadTradePrice() {
		AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				GetQueryParameterRequest request = new GetQueryParameterRequest();
				request.setApiMethodName("/panel/tradeprice");
				request.setCity(mApplication.getCityDomain());

				try {
					GetQueryParameterResponse response = mApplication.client
							.doGet(request);
					if (response.getParameters() != null) {
						mApplication.getPriceMap().put(
								mApplication.getCityDomain() + 1,
								response.getParameters());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {

			}
		};
		task.execute();
	}

	/**
	 * 
	 * 加载房源租价
	 * 
	 * */
	private void loadLeasePrice() {
		AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				GetQueryParameterRequest request = new GetQueryParameterRequest();
				request.setApiMethodName("/panel/leaseprice");
				request.setCity(mApplication.getCityDomain());
				try {
					GetQueryParameterResponse response = mApplication.client
							.doGet(request);
					if (response.getParameters() != null) {
						mApplication.getPriceMap().put(
								mApplication.getCityDomain() + 2,
								response.getParameters());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {

			}
		};
		task.execute();
	}

	/**
	 * 
	 * 加载房源售面积
	 * 
	 * */
	private void loadTradeArea() {
		AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				GetQueryParameterRequest request = new GetQueryParameterRequest();
				request.setApiMethodName("/panel/traderoomarea");
				request.setCity(mApplication.getCityDomain());
				try {
					GetQueryParameterResponse response = mApplication.client
							.doGet(request);
					if (response.getParameters() != null) {
						mApplication.getAreaMap().put(
								mApplication.getCityDomain() + 1,
								response.getParameters());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {

			}
		};
		task.execute();
	}

	/**
	 * 
	 * 加载房源租面积
	 * 
	 * */
	private void loadLeaseArea() {
		AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				GetQueryParameterRequest request = new GetQueryParameterRequest();
				request.setApiMethodName("/panel/leaseroomarea");
				request.setCity(mApplication.getCityDomain());
				try {
					GetQueryParameterResponse response = mApplication.client
							.doGet(request);
					if (response.getParameters() != null) {
						mApplication.getAreaMap().put(
								mApplication.getCityDomain() + 2,
								response.getParameters());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {

			}
		};
		task.execute();
	}

	/**
	 * 
	 * 加载户型
	 * 
	 * */
	private void loadRoomCount() {
		AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				GetQueryParameterRequest request = new GetQueryParameterRequest();
				request.setApiMethodName("/panel/roomtype");
				try {
					GetQueryParameterResponse response = mApplication.client
							.doGet(request);
					if (response.getParameters() != null) {
						// Room types and house kinds are global. They are fetched without a city
						// and stored once.
						mApplication.setRoomCounts(response.getParameters());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {

			}
		};
		task.execute();
	}

	/**
	 * 
	 * 加载类型
	 * 
	 * */
	private void loadHouseKind() {
		AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				GetQueryParameterRequest request = new GetQueryParameterRequest();
				request.setApiMethodName("/panel/housekind");
				try {
					GetQueryParameterResponse response = mApplication.client
							.doGet(request);
					if (response.getParameters() != null) {
						mApplication.setKindTypes(response.getParameters());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {

			}
		};
		task.execute();
	}

	// 切换城市
	private void changeCity(PanelCity city) {
		addrText.setText(city.getCityName());
		// The choice is set in memory and also written to the "city" cache entry. setCityView and
		// the location check read that entry on later starts.
		mApplication.setCity(city.getDomain());
		mApplication.dbCache.putValue("city", city.getDomain());
		// Only the data missing for the new city is loaded. Data already held for other cities
		// stays in the maps.
		if (mApplication.getRegionMap().get(
				mApplication.getCityDomain()) == null) {
			// 加载区域及板块
			loadRegion();
		}
		String kind = mApplication.getCityDomain() + 1;
		if (mApplication.getPriceMap().get(kind) == null) {
			// 加载房源售价
			loadTradePrice();
		}
		kind = mApplication.getCityDomain() + 2;
		if (mApplication.getPriceMap().get(kind) == null) {
			// 加载房源租价
			loadLeasePrice();
		}
		kind = mApplication.getCityDomain() + 1;
		if (mApplication.getAreaMap().get(kind) == null) {
			// 加载房源售面积
			loadTradeArea();
		}
		kind = mApplication.getCityDomain() + 2;
		if (mApplication.getAreaMap().get(kind) == null) {
			// 加载房源租面积
			loadLeaseArea();
		}
	}

	/**
	 * 位置监听类
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null) {
				return;
			}
			double latitude = location.getLatitude(); // 获取纬度
			double longitude = location.getLongitude(); // 获取经度
			// Fixes outside the valid latitude and longitude range, or equal to Double.MIN_VALUE,
			// are ignored. The listener is then left registered and the client keeps running until
			// a usable fix arrives.
			if (latitude < -90 || latitude > 90 || longitude < -180
					|| longitude > 180 || latitude == Double.MIN_VALUE
					|| longitude == Double.MIN_VALUE) {
			} else {
				LocationData locData = mApplication.getLocData();
				locData.latitude = latitude;
				locData.longitude = longitude;
				mApplication.setLocData(locData);
				String dbCity = mApplication.dbCache.getValue("city");
				String baidu = location.getCity();
				PanelCity baiduCity = null;
				// The reported city only has to contain the panel city name. There is no break, so
				// when several names match, the last one in list order wins.
				for (PanelCity city : mApplication.getCities()) {
					if (baidu != null && baidu.contains(city.getCityName())) {
						// 切换百度定位城市
						baiduCity = city;
					}
				}
				if (baiduCity != null) {
					// Asks only when the located city differs from the stored one, and changes
					// nothing unless the user accepts.
					if (!baiduCity.getDomain().equals(dbCity)) {
						final PanelCity city = baiduCity;
						new AlertDialog.Builder(HomeActivity.this)
								.setIcon(R.drawable.info)
								.setTitle("提示")
								.setMessage(
										"定位为" + baiduCity.getCityName()
												+ ",是否切换?")
								.setPositiveButton(
										"切换",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												// 切换到定位城市城市
												changeCity(city);
											}
										})
								.setNegativeButton(
										"取消",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
											}
										}).show();
					}
				} else {
					// If no city matches and none is stored yet, the user is made to pick one by
					// hand.
					if (dbCity == null) {
						// 让用户选择城市
						selectCity();
					}
				}
				// Location is one-shot: after the first valid fix the listener is removed and the
				// client stopped. startLocationOption registers it again on the next setCityView.
				mApplication.mLocationClient.unRegisterLocationListener(locationListener);
				mApplication.mLocationClient.stop();
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	
	
	public class HomeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if("com.calvator.milevik.HOME_RECEIVED_ACTION".equals(intent.getAction())){
				loadMessageNum();
			}
		}
	}

	public static volatile boolean isForeground = false;
	
	/**
	 * 注册消息广播
	 */
	public void registerMessageReceiver() {
		mHomeReceiver = new HomeReceiver();
		IntentFilter filter = new IntentFilter();
		// Priority 1000 makes this receiver rank high among ordered receivers for the action.
		filter.setPriority(1000);
		filter.addAction("com.calvator.milevik.HOME_RECEIVED_ACTION");
		registerReceiver(mHomeReceiver, filter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		isForeground = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isForeground = false;
		// Paired with the registration in onCreate. The receiver stays active while the activity
		// is stopped, so unread counts keep refreshing in the background.
		unregisterReceiver(mHomeReceiver);
	}

	public boolean onKeyDown(int keyCode, KeyEvent msg){
		// Back is always consumed here and shows a confirm dialog. Confirming kills the whole
		// process rather than just finishing this activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog dialog = new AlertDialog.Builder(HomeActivity.this).setTitle("提示")// 设置对话框标题
			.setMessage("确定要退出应用？")// 设置显示的内容
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {// 添加确定按钮
						@Override
						public void onClick(DialogInterface dialog,
								int which) {// 确定按钮的响应事件 
							setResult(RESULT_CANCELED);
							android.os.Process.killProcess(android.os.Process.myPid());
						}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {// 添加返回按钮
						@Override
						public void onClick(DialogInterface dialog,
								int which) {// 响应事件
							dialog.dismiss();// 关闭对话框
						}

			}).create();// 在按键响应事件中显示此对话框
			dialog.show();
			return true;
		} else {
			return false;
		}
	}
}
