/*
 * Shows one broker's profile and the houses that broker lists. onCreate binds the views, starts a
 * background fetch of the broker by the id in the launching intent, installs a paged house list
 * and wires the click handlers. setData runs only after the broker arrives; if the fetch yields
 * nothing, the screen shows a toast and closes. The shared fields type and houseIds tie the list
 * to the detail screen: a tapped row passes the id array, its position and the active filter to
 * HouseInfoActivity. The trade and lease filters each swap in a fresh adapter.
 */
package com.calvator.milevik.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.calvator.milevik.Client;
import com.calvator.milevik.Constants;
import com.calvator.milevik.R;
import com.calvator.milevik.comm.AsyncImageLoader;
import com.calvator.milevik.model.Broker;
import com.calvator.milevik.model.House;
import com.calvator.milevik.model.QueryJson;
import com.calvator.milevik.request.GetBrokerRequest;
import com.calvator.milevik.request.GetHouseListRequest;
import com.calvator.milevik.response.GetHouseListResponse;
import com.calvator.milevik.util.StringUtils;
import com.calvator.milevik.widget.BasePageListAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 经纪人信息界面
 * 
 */
public class BrokerInfoActivity extends BaseActivity implements View.OnClickListener {

	private ImageView brokerImg;
	private TextView brokerName;
	private TextView brokerPhone;
	private TextView brokerComp;

	private ImageView imageCrown;
	private ImageView imageDiamond;
	private ImageView imageHeart;

	private TextView houselistTrade;
	private TextView houselistLease;
	private ListView listview;

	private LinearLayout contactPhone;
	private LinearLayout contactMsg;
	private LinearLayout contactChat;
	private Button backBtn;

	private View listEmpty;
	// 获取数据参数
	private long brokerId;

	/**
	 * Replaced on every filter tap, so this always points at the adapter currently set on
	 * listview.
	 */
	private HouseListAdapter adapter;

	/**
	 * Filter shared with the detail screen: 1 for the list built from refPrice, 2 for the lease
	 * list; the adapter keeps its own copy for its requests.
	 */
	private int type = 1;

	/**
	 * Stays null until the background fetch succeeds; onRestart and setData both depend on it
	 * being set.
	 */
	private Broker broker;

	/**
	 * Ids of every house loaded so far, in list order, so a row position indexes straight into it;
	 * rebuilt on the first page and grown on each later page.
	 */
	private long[] houseIds;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.broker_detail);
		// Views must be found before the adapter and listeners touch them; getData only starts the
		// fetch, so setData runs later on the UI thread.
		initView();
		getData();
		setAdapter();
		setListener();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The broker may still be loading, so there is no photo URL yet.
		if (broker == null) {
			return;
		}
		// Reloads the avatar without a callback, so only what loadDrawable1 returns right away is
		// shown.
		Drawable image = mApplication.imageLoader.loadDrawable1(this, broker.getPhoto(), getResources().getDrawable(R.drawable.picture_frame));
		brokerImg.setImageDrawable(image);
	}

	private void initView() {

		brokerImg = (ImageView) findViewById(R.id.brokerDetail_img);
		brokerName = (TextView) findViewById(R.id.brokerDetail_nameTxt);
		brokerPhone = (TextView) findViewById(R.id.brokerDetail_phoneTxt);
		brokerComp = (TextView) findViewById(R.id.brokerDetail_compTxt);

		imageCrown = (ImageView) findViewById(R.id.brokerDetail_levelcrownimg);
		imageDiamond = (ImageView) findViewById(R.id.brokerDetail_leveldiamondimg);
		imageHeart = (ImageView) findViewById(R.id.brokerDetail_levelheartimg);

		houselistTrade = (TextView) findViewById(R.id.houselist_filterTxt1);
		houselistLease = (TextView) findViewById(R.id.houselist_filterTxt2);

		listview = (ListView) findViewById(R.id.brokerDetail_houselist_context);
		listEmpty = findViewById(R.id.list_empty);

		contactPhone = (LinearLayout) findViewById(R.id.brokerDetail_contactPhoneLayout);
		contactMsg = (LinearLayout) findViewById(R.id.brokerDetail_contactMsgLayout);
		contactChat = (LinearLayout) findViewById(R.id.brokerDetail_contactChatLayout);

		backBtn = (Button) findViewById(R.id.brokerDetail_backBtn);

	}

	private void setAdapter() {

		adapter = new HouseListAdapter(this, 1);

		listview.setAdapter(adapter);
	}

	private void setData() {

		brokerName.setText(broker.getBrokerName());

		// Missing phone or company falls back to the placeholder text rather than printing null.
		String tel = broker.getTel() == null ? "暂无" : broker.getTel();
		String comName = broker.getCompanyName() == null ? "暂无" : broker.getCompanyName();

		brokerPhone.setText("电话：" + tel);
		brokerComp.setText("地址：" + comName);

		// The URL tag lets the async callback check that the view still wants this image before it
		// replaces the placeholder.
		brokerImg.setTag(broker.getPhoto());
		// 2、设置头像
		Drawable image = mApplication.imageLoader.loadDrawable(this, broker.getPhoto(), getResources().getDrawable(R.drawable.picture_frame), new AsyncImageLoader.ImageCallback() {
			public void imageLoaded(Drawable imageDrawable, String imageUrl) {
				if (brokerImg.getTag().equals(imageUrl)) {
					brokerImg.setImageDrawable(imageDrawable);
				}
			}
		});

		brokerImg.setImageDrawable(image);

		// Set here rather than in setListener, so taps only open details once the broker has
		// loaded.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> l, View v, int position, long id) {
				House item = (House) l.getAdapter().getItem(position);
				if (item != null) {
					Intent intent = new Intent(BrokerInfoActivity.this, HouseInfoActivity.class);
					Bundle bundle = new Bundle();
					// The whole id array goes along with the tapped position, so the detail screen
					// can index into it.
					bundle.putLongArray("houseIds", houseIds);
					bundle.putInt("position", position);
					bundle.putInt("type", type);
					intent.putExtras(bundle);
					BrokerInfoActivity.this.startActivity(intent);
				}

			}
		});

		// 设置经纪人评分
		// 加载图片
		int level = Constants.getBrokerLevel(broker.getBrokerScore() == null ? 0 : broker.getBrokerScore().intValue());
		if (level <= 5) {
			imageHeart.setVisibility(View.VISIBLE);
			Bitmap oriBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.level_heart);
			// 根据评分裁剪图片
			Bitmap tarBitmap = Bitmap.createBitmap(oriBitmap, 0, 0, oriBitmap.getWidth() * level / 5, oriBitmap.getHeight());
			imageHeart.setImageBitmap(tarBitmap);
		} else if (level <= 10) {
			imageDiamond.setVisibility(View.VISIBLE);
			// 根据评分裁剪图片
			Bitmap oriBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.level_diamond);
			Bitmap tarBitmap = Bitmap.createBitmap(oriBitmap, 0, 0, oriBitmap.getWidth() * (level - 5) / 5, oriBitmap.getHeight());
			imageDiamond.setImageBitmap(tarBitmap);
		} else {
			imageCrown.setVisibility(View.VISIBLE);
			Bitmap oriBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.level_crown);
			Bitmap tarBitmap = Bitmap.createBitmap(oriBitmap, 0, 0, oriBitmap.getWidth() * (level - 10) / 5, oriBitmap.getHeight());
			imageCrown.setImageBitmap(tarBitmap);
		}

	}

	private void getData() {

		// The launching intent must carry a long extra named id.
		brokerId = getIntent().getExtras().getLong("id");

		this.showloading(true);

		new AsyncTask<Void, Void, Broker>() {

			@Override
			protected Broker doInBackground(Void... arg0) {

				// 请求参数
				GetBrokerRequest request = new GetBrokerRequest();
				request.setCity(mApplication.getCityDomain());
				request.setId(brokerId);

				try {

					// The result goes into the field, not a local, so onPostExecute and the click
					// handlers read the same object; an exception leaves it null.
					broker = mApplication.client.doGet(request);

				} catch (Exception e) {
					e.printStackTrace();
				}
				return broker;
			};

			@Override
			protected void onPostExecute(Broker result) {
				// A null broker, from either an exception or an empty reply, closes the screen
				// after the toast.
				if (broker != null) {

					setData();

				} else {
					Toast.makeText(getApplicationContext(), "网络异常!", Toast.LENGTH_LONG).show();

					BrokerInfoActivity.this.finish();
				}
				// Runs on both paths, so the loading indicator is cleared even when the screen
				// finishes.
				showloading(false);
			};

		}.execute();

	}

	private void setListener() {

		houselistTrade.setOnClickListener(this);
		houselistLease.setOnClickListener(this);

		contactPhone.setOnClickListener(this);
		contactMsg.setOnClickListener(this);
		contactChat.setOnClickListener(this);
		backBtn.setOnClickListener(this);

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.brokerDetail_backBtn:
			this.finish();
			break;

		case R.id.brokerDetail_contactPhoneLayout:

			// Uses the call action with the broker's number, dialing directly instead of opening
			// the dialer.
			Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + broker.getTel()));
			startActivity(intent);

			break;
		case R.id.brokerDetail_contactMsgLayout:

			Uri smsToUri = Uri.parse("smsto:" + broker.getTel());
			intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
			startActivity(intent);

			break;
		case R.id.brokerDetail_contactChatLayout:
			Intent addIntent = new Intent(this, ChatActivity.class);
			// Prefers the positive value of getUserId_2; otherwise it falls back to client_id from
			// the chat_message preferences, with an empty string if that key is absent.
			addIntent.putExtra("userid", mApplication.getUserId_2() > 0 ? String.valueOf(mApplication.getUserId_2()) : getSharedPreferences("chat_message", 0).getString("client_id", ""));
			addIntent.putExtra("outerid", String.valueOf(broker.getBrokerId()));
			addIntent.putExtra("utitle", broker.getBrokerName());
			addIntent.putExtra("outeravatar", broker.getPhoto());
			addIntent.putExtra("myTitle", broker.getBrokerName());
			addIntent.putExtra("toId", broker.getBrokerId());
			addIntent.putExtra("toAppType", 3);
			addIntent.putExtra("typeFilter", 1);
			addIntent.putExtra("otherHeader", broker.getPhoto());
			startActivity(addIntent);
			break;
		// Disabling the tapped tab marks it as active and blocks repeat taps until the other tab
		// is chosen.
		case R.id.houselist_filterTxt1:
			type = 1;
			houselistTrade.setEnabled(false);
			houselistLease.setEnabled(true);
			// The old adapter's loading footer is removed before the new adapter is attached, so
			// it is not left on the shared ListView.
			if (adapter != null) {
				adapter.showLoading(false);
			}
			adapter = new HouseListAdapter(this, 1);

			listview.setAdapter(adapter);

			break;
		case R.id.houselist_filterTxt2:
			type = 2;
			houselistTrade.setEnabled(true);
			houselistLease.setEnabled(false);
			if (adapter != null) {
				adapter.showLoading(false);
			}
			adapter = new HouseListAdapter(this, 2);

			listview.setAdapter(adapter);
			break;
		default:
			break;
		}

	}

	/**
	 * Pages the broker's houses through BasePageListAdapter: executeFirst builds the request and
	 * loads page 1, executeNext reuses that request for later pages, and isAll compares loaded
	 * rows with the server's total.
	 */
	private class HouseListAdapter extends BasePageListAdapter<House> {
		/**
		 * Starts at 1 and is only incremented, so each new filter needs a new adapter.
		 */
		private int pageIndex = 1;
		private int pageSize = 6;
		/**
		 * Total reported by the server's first response; treated as 0 when absent.
		 */
		private int resultCount;
		private int type;
		private GetHouseListRequest request;
		private QueryJson query;

		public HouseListAdapter(BaseActivity context, int type) {
			super(context);
			this.type = type;
			// Hides the empty view left by the previous filter; isAll shows it again if this
			// filter has no results.
			listEmpty.setVisibility(View.GONE);
		}

		@Override
		public void initItem(House item, Map<String, Object> holder) {
			final ImageView imageView = (ImageView) holder.get("image");
			TextView title = (TextView) holder.get("name");
			TextView roomCount = (TextView) holder.get("roomCount");
			TextView area = (TextView) holder.get("area");
			TextView saleprice = (TextView) holder.get("saleprice");
			TextView addr = (TextView) holder.get("addr");

			title.setText(StringUtils.getFormatContent(item.getTitle()));
			roomCount.setText(item.getRoomCount() + "室" + item.getHollCount() + "厅");
			area.setText(item.getBldgArea() + "平米");
			addr.setText(item.getBuildingName() + " - " + item.getRegionName());

			// With an empty path, the tag is set to "" so a late callback for this recycled view
			// cannot match it.
			if (!StringUtils.isEmpty(item.getPicPath())) {

				imageView.setTag(item.getPicPath());
				// 设置房源图片
				Drawable image = mApplication.imageLoader.loadDrawable(BrokerInfoActivity.this, item.getPicPath(), BrokerInfoActivity.this.getResources().getDrawable(R.drawable.picture_frame), new AsyncImageLoader.ImageCallback() {
					public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						// Rows are recycled, so a late image is applied only if the view still
						// shows the same URL.
						if (imageView.getTag().equals(imageUrl)) {
							imageView.setImageDrawable(imageDrawable);
						}
					}
				});

				imageView.setImageDrawable(image);
			} else {
				imageView.setTag("");
				imageView.setImageResource(R.drawable.picture_frame);
			}

			// trueImg is always hidden; the other badges are shown or hidden per item.
			ImageView trueImg = (ImageView) holder.get("trueImg");
			ImageView hotImg = (ImageView) holder.get("hotImg");
			ImageView schoolImg = (ImageView) holder.get("schoolImg");
			ImageView urgentImg = (ImageView) holder.get("urgentImg");
			ImageView freeImg = (ImageView) holder.get("freeImg");

			// Each visible badge gets the running value as right padding, then the value grows, so
			// later badges sit further left. For a listing with free and hot badges, the free
			// badge gets 6 and the hot badge gets 46; a lease row starts the school badge at 6.
			trueImg.setVisibility(View.GONE);
			int padding = 6;
			if (type == 2) {
				String rentPrice = item.getRefRent();
				// Caches the original size in pixels on first bind, so a recycled row can be
				// restored after the 16sp override.
				if (saleprice.getTag() == null) {
					saleprice.setTag(saleprice.getTextSize());
				}
				if (item.getPriceUnit() == 352) {
					saleprice.setText(rentPrice + "元/m²·天");
					// The single-argument setTextSize uses sp; the restore below passes
					// COMPLEX_UNIT_PX because getTextSize returns pixels.
					saleprice.setTextSize(16);
				} else {
					saleprice.setText(rentPrice + "元");
					saleprice.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) saleprice.getTag());
				}
			} else {
				saleprice.setText(item.getRefPrice() + "万");

				// 满两年
				if (!item.getIsFreeDuty()) {
					freeImg.setVisibility(View.VISIBLE);
					freeImg.setPadding(4, 4, padding, 4);
					padding += 40;
				} else {
					freeImg.setVisibility(View.GONE);
				}

				// 急售
				if (item.getIsUrgentSale()) {
					urgentImg.setVisibility(View.VISIBLE);
					urgentImg.setPadding(4, 4, padding, 4);
					padding += 30;
				} else {
					urgentImg.setVisibility(View.GONE);
				}
			}

			// 学区房

			if (item.getIsSchoold()) {
				schoolImg.setVisibility(View.VISIBLE);
				schoolImg.setPadding(4, 4, padding, 4);
				padding += 30;
			} else {
				schoolImg.setVisibility(View.GONE);
			}

			// 优选
			if (item.getIsHot()) {
				hotImg.setVisibility(View.VISIBLE);
				hotImg.setPadding(4, 4, padding, 4);
				padding += 30;
			} else {
				hotImg.setVisibility(View.GONE);
			}
		}

		@Override
		public Map<String, Object> getHolder(View convertView) {
			Map<String, Object> map = new HashMap<String, Object>();

			ImageView image = (ImageView) convertView.findViewById(R.id.filterResult_listItem_img);
			TextView name = (TextView) convertView.findViewById(R.id.filterResult_listItem_titleTxt);
			TextView addr = (TextView) convertView.findViewById(R.id.filterResult_listItem_addrTxt);

			TextView roomCount = (TextView) convertView.findViewById(R.id.filterResult_listItem_roomCount);
			TextView area = (TextView) convertView.findViewById(R.id.filterResult_listItem_areaTxt);
			TextView saleprice = (TextView) convertView.findViewById(R.id.filterResult_listItem_saleprice);

			ImageView trueImg = (ImageView) convertView.findViewById(R.id.filterResult_listItem_trueimg);
			ImageView hotImg = (ImageView) convertView.findViewById(R.id.filterResult_listItem_hotimg);
			ImageView schoolImg = (ImageView) convertView.findViewById(R.id.filterResult_listItem_schoolimg);
			ImageView urgentImg = (ImageView) convertView.findViewById(R.id.filterResult_listItem_urgentimg);
			ImageView freeImg = (ImageView) convertView.findViewById(R.id.filterResult_listItem_freeimg);

			map.put("image", image);
			map.put("name", name);
			map.put("roomCount", roomCount);
			map.put("area", area);
			map.put("saleprice", saleprice);

			map.put("addr", addr);
			map.put("trueImg", trueImg);
			map.put("hotImg", hotImg);
			map.put("schoolImg", schoolImg);
			map.put("urgentImg", urgentImg);
			map.put("freeImg", freeImg);

			return map;
		}

		@Override
		public List<House> executeFirst(Client c) throws Exception {

			// 请求参数
			request = new GetHouseListRequest();
			if (type == 2) {
				// 租房
				request.isLease();
			}
			request.setPi(pageIndex);
			request.setPs(pageSize);
			query = new QueryJson();

			List<House> houseList = null;
			// With a zero broker id no request is sent and null is returned.
			if (brokerId != 0) {
				query.setHasBroker(true);
				query.setBrokerId(brokerId);
				request.setQry(query);
				try {
					GetHouseListResponse res = c.doJsonPost(request);
					// The total is read only from this first response; it drives isAll for every
					// later page.
					resultCount = res.getRankCount() == null ? 0 : res.getRankCount().intValue();
					houseList = res.getHouseList();
					if (houseList != null) {
						// Reset rather than appended, so switching filters starts the id list
						// over.
						houseIds = new long[houseList.size()];
						for (int i = 0; i < houseList.size(); i++) {
							houseIds[i] = houseList.get(i).getHouId();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return houseList;
		}

		@Override
		public List<House> executeNext(Client c) throws Exception {

			// Pre-increment, so the first call asks for page 2.
			request.setPi(++pageIndex);

			try {
				GetHouseListResponse res = c.doJsonPost(request);
				List<House> houseList = res.getHouseList();
				if (houseList != null) {
					// Grows the array by the new page: 6 existing ids plus 6 new ones gives 12,
					// copied in order so positions still line up with rows.
					int oriSize = houseIds.length;
					long[] newHouseIds = new long[houseList.size() + oriSize];
					System.arraycopy(houseIds, 0, newHouseIds, 0, oriSize);
					for (int i = 0; i < houseList.size(); i++) {
						newHouseIds[oriSize + i] = houseList.get(i).getHouId();
					}
					houseIds = newHouseIds;

				}
				return houseList;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public int getLayoutId() {
			return R.layout.filter_result_list_item;
		}

		@Override
		public void showLoading(boolean isShow) {
			if (isShow) {
				// The footer is added only once, however many times loading is shown.
				if (listview.getFooterViewsCount() < 1) {
					footerView = (ViewFlipper) LayoutInflater.from(context).inflate(R.layout.list_foot, null);
					listview.addFooterView(footerView, null, false);
				}
			} else {
				listview.removeFooterView(footerView);
			}
		}

		@Override
		public boolean isAll(List<House> linkeList) {
			// Zero or missing totals show the empty-list view.
			if (resultCount <= 0) {
				listEmpty.setVisibility(View.VISIBLE);
			}
			// With a total of 14 and pages of 6, this returns false after 6 and 12 rows and true
			// at 14.
			return linkeList.size() >= resultCount;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back always finishes this screen and consumes the key; other keys go to the default
			// handling.
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
