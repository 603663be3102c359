/*
 * Shows a paged, keyword-searchable list of residential buildings fetched from the server and
 * opens BuildingInfoActivity for a tapped row. Any change of search keyword, as well as onCreate,
 * onNewIntent and onRestart, replaces the list's adapter with a fresh BuildingListAdapter that
 * holds its own copy of the keyword, so paging always restarts from page 1. The adapter's first
 * fetch builds a request from the city, page index and an optional keyword query; later fetches
 * reuse that request with the next page number. The total count from the first response decides
 * when all rows are loaded and whether the empty view is shown, and each row binds text fields
 * plus a photo loaded asynchronously.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.calvator.milevik.Client;
import com.calvator.milevik.R;
import com.calvator.milevik.comm.AsyncImageLoader;
import com.calvator.milevik.model.Building;
import com.calvator.milevik.model.QueryJson;
import com.calvator.milevik.request.GetBuildingListRequest;
import com.calvator.milevik.response.GetBuildingListResponse;
import com.calvator.milevik.util.StringUtils;
import com.calvator.milevik.widget.BasePageListAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小区列表
 */
public class BuildingListActivity extends BaseActivity implements
		View.OnClickListener {

	private ListView listview;
	private BuildingListAdapter adapter;
	private EditText keywordSearch;
	private ImageView searchBtn;
	/**
	 * Current search keyword, null when there is none; an adapter copies it when constructed, so a
	 * new value only takes effect through setAdapter.
	 */
	private String keyWord;
	private Button backButton;
	private View listEmpty;

	public static void startThis(Context context, String type) {
		Intent intent = new Intent(context, BuildingListActivity.class);
		Bundle bundle = new Bundle();
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * initView must run before setAdapter and setListener, because both use the views it looks up.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.building_list);
		getData();
		initView();
		setAdapter();
		setListener();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A missing extra yields null and clears the search; the text in the search box is not
		// updated to match.
		keyWord = intent.getStringExtra("keyWord");
		setAdapter();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Rebuilding the adapter whenever the screen comes back reloads the list from page 1.
		setAdapter();
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	private void getData() {
	}

	/**
	 * 初始化布局
	 * 
	 */
	private void initView() {
		keywordSearch = (EditText) findViewById(R.id.keyword_searchContentTxt);
		searchBtn = (ImageView) findViewById(R.id.keyword_magnifyingImg);
		listview = (ListView) findViewById(R.id.building_list_context);
		listEmpty = findViewById(R.id.list_empty);
		backButton = (Button) findViewById(R.id.building_list_backBtn);
	}

	private void setAdapter() {
		if (adapter != null) {
			// The old adapter's loading footer is removed first because the footer belongs to the
			// shared ListView rather than to the adapter being discarded.
			adapter.showLoading(false);
		}
		adapter = new BuildingListAdapter(this, keyWord);
		listview.setAdapter(adapter);
	}

	private void setListener() {
		// Returning true consumes the key. The listener sees both the down and up events, so Enter
		// can arrive twice; the second time the text already equals keyWord, nothing reloads and
		// the keyboard is simply hidden again.
		keywordSearch.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				String inputKeyword = keywordSearch.getText().toString();
				// 输入框和当前关键字都为空，无需处理
				if (StringUtils.isEmpty(inputKeyword)
						&& StringUtils.isEmpty(keyWord)) {
					return false;
				}
				boolean hasAction = false;
				// 变空，未点击搜索
				if (StringUtils.isEmpty(inputKeyword)) {
					if (getCurrentFocus() != null) {
						((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
								.hideSoftInputFromWindow(getCurrentFocus()
										.getWindowToken(),
										InputMethodManager.HIDE_NOT_ALWAYS);
					}
					hasAction = true;
					keyWord = null;
					setAdapter();
				} else if (keyCode == KeyEvent.KEYCODE_SEARCH
						|| keyCode == KeyEvent.KEYCODE_ENTER) {
					if (getCurrentFocus() != null) {
						((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
								.hideSoftInputFromWindow(getCurrentFocus()
										.getWindowToken(),
										InputMethodManager.HIDE_NOT_ALWAYS);
					}
					hasAction = true;
					if (!inputKeyword.equals(keyWord)) {// 有关键字变化
						keyWord = inputKeyword;
						setAdapter();
					}
				}
				return hasAction;
			}
		});
		// Unlike the key listener, an empty box only clears the search when a keyword was actually
		// set, and a repeated search for the same text hides the keyboard without reloading.
		searchBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String inputKeyword = keywordSearch.getText().toString();
				// 输入框为空时清除关键字
				if (StringUtils.isEmpty(inputKeyword)) {
					if (!StringUtils.isEmpty(keyWord)) {
						if (getCurrentFocus() != null) {
							((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
									.hideSoftInputFromWindow(getCurrentFocus()
											.getWindowToken(),
											InputMethodManager.HIDE_NOT_ALWAYS);
						}
						keyWord = null;
						setAdapter();
					}
				} else {
					if (getCurrentFocus() != null) {
						((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
								.hideSoftInputFromWindow(getCurrentFocus()
										.getWindowToken(),
										InputMethodManager.HIDE_NOT_ALWAYS);
					}
					if (!inputKeyword.equals(keyWord)) {// 有关键字变化
						keyWord = inputKeyword;
						setAdapter();
					}
				}
			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item is looked up through the parent's adapter rather than the field,
				// because the ListView may wrap it once a footer is added; the footer itself is
				// added as not selectable.
				Building item = (Building) ((Adapter) parent.getAdapter())
						.getItem(position);
				if (item != null) {
					Intent intent = new Intent(BuildingListActivity.this,
							BuildingInfoActivity.class);
					Bundle bundle = new Bundle();
					bundle.putLong("buildingId", item.getBuildingID());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Pages through buildings for a single keyword snapshot; BasePageListAdapter receives the
	 * inflate, bind, fetch and completion hooks from it.
	 */
	private class BuildingListAdapter extends BasePageListAdapter<Building> {

		/**
		 * Starts at 1 and is pre-incremented by executeNext, so the second fetch asks for page 2.
		 */
		private int pageIndex = 1;
		private GetBuildingListRequest request;
		private QueryJson query;
		private String keyWord;
		/**
		 * Total number of matching buildings reported by the first response, 0 when that count is
		 * null.
		 */
		private int resultCount;

		public BuildingListAdapter(BaseActivity context, String keyWord) {
			super(context);
			this.keyWord = keyWord;
			listEmpty.setVisibility(View.GONE);
		}

		@Override
		public void initItem(final Building item,
				Map<String, Object> holderView) {
			final ImageView imageView = (ImageView) holderView.get("image");
			TextView nameTextView = (TextView) holderView.get("name");
			TextView tradeCountTextView = (TextView) holderView.get("tradeCount");
			TextView leaseCountTextView = (TextView) holderView.get("leaseCount");
			TextView salepriceTextView = (TextView) holderView.get("saleprice");
			TextView addressTextView = (TextView) holderView.get("address");

			nameTextView.setText(item.getBuildingName());
			tradeCountTextView.setText("二手房数量: "+item.getHouseTradeAmount());
			leaseCountTextView.setText("租赁房数量: "+item.getHouseLeaseAmount());
			addressTextView.setText("地址: "+item.getAddress());
			salepriceTextView.setText(item.getHangPrice()+"元/m²");
			
			if (!StringUtils.isEmpty(item.getPhoto())) {
				
				// The URL is stored as the view's tag before loading so the callback can tell
				// whether this row has since been rebound to another building.
				imageView
						.setTag(item.getPhoto());
				Drawable cachedImage = mApplication.imageLoader.loadDrawable(
						BuildingListActivity.this, item.getPhoto(),
						getResources().getDrawable(R.drawable.picture_frame),
						new AsyncImageLoader.ImageCallback() {
							@Override
							public void imageLoaded(Drawable imageDrawable,
									String imageUrl) {
								// In a recycled row the tag may already hold a different URL; the
								// stale image is then dropped.
								if (imageView.getTag().equals(imageUrl)) {
									imageView.setImageDrawable(imageDrawable);
								}
							}
						});
				// Whatever loadDrawable returns is shown at once, and the callback replaces it
				// later.
				imageView.setImageDrawable(cachedImage);
			} else {
				// Clearing the tag keeps a callback still pending for the row's previous photo
				// from matching this row.
				imageView.setTag("");
				imageView.setImageResource(R.drawable.picture_frame);
			}
		}

		/**
		 * The keys used here must match the ones initItem reads.
		 */
		@Override
		public Map<String, Object> getHolder(View v) {
			Map<String, Object> holder = new HashMap<String, Object>();
			ImageView imageView = (ImageView) v
					.findViewById(R.id.building_listItem_img);
			TextView nameTextView = (TextView) v
					.findViewById(R.id.building_listItem_titleTxt);
			TextView tradeCountTextView = (TextView) v
					.findViewById(R.id.building_listItem_tradeCount);
			TextView leaseCountTextView = (TextView) v
					.findViewById(R.id.building_listItem_leaseCount);
			TextView addressTextView = (TextView) v
					.findViewById(R.id.building_listItem_addressTxt);
			TextView salepriceTextView = (TextView) v
					.findViewById(R.id.building_listItem_saleprice);

			holder.put("image", imageView);
			holder.put("name", nameTextView);
			holder.put("leaseCount", leaseCountTextView);
			holder.put("address", addressTextView);
			holder.put("saleprice", salepriceTextView);
			holder.put("tradeCount", tradeCountTextView);
			return holder;
		}

		@Override
		public List<Building> executeFirst(Client client) throws Exception {
			request = new GetBuildingListRequest();
			request.setCity(mApplication.getCityDomain());
			request.setPi(pageIndex);
			query = new QueryJson();
			// The query carries a keyword only when one is set; otherwise it is sent without one.
			if(keyWord != null){
				query.setHasKeyWord(true);
				query.setKeyWord(keyWord);
			}
			request.setQry(query);
			GetBuildingListResponse response = null;
			// On failure the stack trace is printed and null is returned, and resultCount keeps
			// its previous value, 0 on a fresh adapter.
			try {
				response = client.doJsonPost(request);
				resultCount = response.getRankCount() == null ? 0 : response
				.getRankCount();
				return response.getBuildingList();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public List<Building> executeNext(Client client) throws Exception {
			// Reuses the request built by executeFirst, so it must only be called after a first
			// fetch.
			request.setPi(++pageIndex);
			GetBuildingListResponse response = null;
			try {
				response = client.doJsonPost(request);
				return response.getBuildingList();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public int getLayoutId() {
			return R.layout.building_list_item;
		}

		@Override
		public void showLoading(boolean toShow) {
			// The footer is inflated only when the list has none, so repeated calls do not stack
			// footers.
			if (toShow && listview.getFooterViewsCount() < 1) {
				footerView = (ViewFlipper) LayoutInflater.from(context)
						.inflate(R.layout.list_foot, null);
				listview.addFooterView(footerView, null, false);
			} else if (!toShow) {
				listview.removeFooterView(footerView);
			}
		}

		@Override
		public boolean isAll(List<Building> linkeList) {
			boolean isAll = false;
			// A total of 0 reveals the empty view and also makes any list count as complete.
			if(resultCount<=0){
				listEmpty.setVisibility(View.VISIBLE);
			}
            // For example, with resultCount 25 and 20 rows loaded, more pages are fetched; at 25
            // rows loading stops.
            if (linkeList.size() >= resultCount) {
                isAll = true;
            }
			return isAll;
		}

	}

}
