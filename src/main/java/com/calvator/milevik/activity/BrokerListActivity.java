/*
 * Shows a paged, searchable list of brokers for the current city and opens a broker's detail
 * screen when a row is tapped. The inner adapter builds the first and next page requests, binds
 * each row, and decides when every result has been loaded. The activity's keyword field and search
 * button decide when to discard the adapter. Every keyword change, and every restart, goes through
 * setAdapter, which builds a fresh adapter from the current keyWord so paging starts again at page
 * 1. The keyWord field holds the filter the adapter was last built with, and the listeners compare
 * typed input against it to skip needless reloads.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.calvator.milevik.Client;
import com.calvator.milevik.Constants;
import com.calvator.milevik.R;
import com.calvator.milevik.comm.AsyncImageLoader;
import com.calvator.milevik.model.Broker;
import com.calvator.milevik.model.QueryJson;
import com.calvator.milevik.request.GetBrokerListRequest;
import com.calvator.milevik.response.GetBrokerListResponse;
import com.calvator.milevik.util.StringUtils;
import com.calvator.milevik.widget.BasePageListAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrokerListActivity extends BaseActivity {
	private ListView listview;
	private BrokerListAdapter adapter;
	private EditText keywordSearch;
	private ImageView searchBtn;
	/**
	 * The keyword the current adapter was built with; null means no filter. The listeners compare
	 * typed text with it, so repeating the same search does not reload.
	 */
	private String keyWord;
	private Button backButton;
	private Button shakeButton;
	private View listEmpty;
	
	/**
	 * Puts the type string in the extras under "type" and starts the activity from the given
	 * context.
	 */
	public static void startThis(Context ctx, String type) {
		Intent intent = new Intent(ctx, BrokerListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		intent.putExtras(bundle);
		ctx.startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.broker_list);
		initView();
		setAdapter();
		setListener();
	}
	
	
	@Override
	protected void onRestart() {
		super.onRestart();
        // Rebuilding the adapter on restart reloads the list from page 1 with the current keyword,
        // so returning from another screen shows fresh data.
        setAdapter();
	}

	
	
	private void initView() {
		listview = (ListView) findViewById(R.id.broker_list_context);
		listEmpty = findViewById(R.id.list_empty);
		keywordSearch = (EditText) findViewById(R.id.keyword_searchContentTxt);
		searchBtn = (ImageView) findViewById(R.id.keyword_magnifyingImg);
		backButton = (Button) findViewById(R.id.broker_list_back);
		shakeButton = (Button) findViewById(R.id.broker_list_shake);
	}
	
	private void setAdapter() {
		// The old adapter's loading footer is removed first; otherwise a footer it added would
		// stay attached to the list view after the new adapter takes over.
		if (adapter != null) {
			adapter.showLoading(false);
		}
		adapter = new BrokerListAdapter(this, this.keyWord);
		listview.setAdapter(adapter);
	}

	/**
	 * pageIndex counts the pages fetched so far, and resultCount holds the server's total so that
	 * isAll can tell when the list is complete.
	 */
	private class BrokerListAdapter extends BasePageListAdapter<Broker> {
		private GetBrokerListRequest request;
		private QueryJson query;
		private int pageIndex = 1;
		private String keyword;
		private int resultCount;

		public BrokerListAdapter(BaseActivity context, String keyword) {
			super(context);
			this.keyword = keyword;
			// A new adapter hides the empty-list view; isAll shows it again only if the server
			// reports no results.
			listEmpty.setVisibility(View.GONE);
		}

		@Override
		public void initItem(Broker broker,
				Map<String, Object> holder) {
			final ImageView imageView = (ImageView) holder.get("image");
			TextView name = (TextView) holder.get("name");
			TextView comp = (TextView) holder.get("comp");
			name.setText(broker.getBrokerName());
			comp.setText(broker.getCompanyName());

			// Rows without a photo URL (null or blank) get an invisible image rather than a gone
			// one, so the text stays in place.
			if (broker.getPhoto() != null && !"".equals(broker.getPhoto().trim())) {
				// The tag records which URL this row expects. List rows are reused, so the
				// callback below sets the drawable only while the view's tag still equals the URL
				// that finished loading.
				imageView.setTag(broker.getPhoto());
				imageView.setVisibility(View.VISIBLE);
				Drawable image = mApplication.imageLoader.loadDrawable(
						BrokerListActivity.this, broker.getPhoto(),
						getResources().getDrawable(R.drawable.picture_frame),
						new AsyncImageLoader.ImageCallback() {

							@Override
							public void imageLoaded(Drawable imageDrawable,
									String imageUrl) {
								if (imageView.getTag().equals(imageUrl)) {
									imageView.setImageDrawable(imageDrawable);
								}
							}
						});
				// The loader's return value is shown right away; picture_frame is passed to the
				// loader as the placeholder drawable.
				imageView.setImageDrawable(image);
			}else{
				imageView.setVisibility(View.INVISIBLE);
			}
			
			ImageView imageCrown = (ImageView) holder.get("imageCrown");
			ImageView imageDiamond = (ImageView) holder.get("imageDiamond");
			ImageView imageHeart = (ImageView) holder.get("imageHeart");
			
			// The level picks one badge and how much of it to show: up to 5 for hearts, 6 to 10
			// for diamonds, above 10 for crowns. Each badge is cropped from the left to one fifth
			// of its width per step, computed as width * steps / 5 in integer math. For example, a
			// 100-pixel-wide image at level 7 gives 100 * 2 / 5 = 40 pixels of diamond.
			int level = Constants.getBrokerLevel(broker.getBrokerScore());
			
			if( level <= 5 ){
				imageCrown.setVisibility(View.GONE);
				imageDiamond.setVisibility(View.GONE);
				imageHeart.setVisibility(View.VISIBLE);
				
				Bitmap oriBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.level_heart);
				Bitmap tarBitmap = Bitmap.createBitmap(oriBitmap, 0, 0, oriBitmap.getWidth() * level/5, oriBitmap.getHeight());

				imageHeart.setImageBitmap(tarBitmap);
				
			}else if( level <= 10 ){
				imageCrown.setVisibility(View.GONE);
				imageHeart.setVisibility(View.GONE);
				imageDiamond.setVisibility(View.VISIBLE);
				
				Bitmap oriBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.level_diamond);
				Bitmap tarBitmap = Bitmap.createBitmap(oriBitmap, 0, 0, oriBitmap.getWidth() * ( level - 5 )/5, oriBitmap.getHeight());

				imageDiamond.setImageBitmap(tarBitmap);
				
			}else{
				imageDiamond.setVisibility(View.GONE);
				imageHeart.setVisibility(View.GONE);
				imageCrown.setVisibility(View.VISIBLE);
				
				Bitmap oriBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.level_crown);
				Bitmap tarBitmap = Bitmap.createBitmap(oriBitmap, 0, 0, oriBitmap.getWidth() * ( level - 10 )/5, oriBitmap.getHeight());
				
				imageCrown.setImageBitmap(tarBitmap);
			
			}
			
		}

		@Override
		public Map<String, Object> getHolder(View v) {
			// Looks up each row's views once and stores them under the keys that initItem reads;
			// the keys must match exactly or initItem gets null.
			Map<String, Object> root = new HashMap<String, Object>();
			ImageView imageView = (ImageView) v.findViewById(R.id.broker_listItem_img);
			TextView name = (TextView) v.findViewById(R.id.broker_listItem_nameTxt);
			TextView comp = (TextView) v.findViewById(R.id.broker_listItem_compTxt);
			ImageView imageCrown = (ImageView) v.findViewById(R.id.broker_listItem_levelcrownimg);
			ImageView imageDiamond = (ImageView) v.findViewById(R.id.broker_listItem_leveldiamondimg);
			ImageView imageHeart = (ImageView) v.findViewById(R.id.broker_listItem_levelheartimg);
			root.put("image", imageView);
			root.put("imageCrown", imageCrown);
			root.put("imageDiamond", imageDiamond);
			root.put("imageHeart", imageHeart);
			root.put("name", name);
			root.put("comp", comp);
			
			return root;
		}

		@Override
		public List<Broker> executeFirst(Client client) throws Exception {
			// Each call builds a new request at the current pageIndex (1 for a new adapter),
			// carrying the city domain and the optional keyword.
			request = new GetBrokerListRequest();
			request.setPi(pageIndex);
			request.setCity(mApplication.getCityDomain());
			query = new QueryJson();
			// A null keyword leaves the query without a keyword flag, so the unfiltered list is
			// requested.
			if (keyword != null) {
				query.setHasKeyWord(true);
				query.setKeyWord(keyword);
			}
			request.setQry(query);
			try {
				GetBrokerListResponse res = client.doJsonPost(request);
				// A missing total counts as 0, which makes isAll report the list complete and show
				// the empty view.
				resultCount= res.getTotalCount() != null ? res.getTotalCount() : 0;
				return res.getBrokers();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public List<Broker> executeNext(Client client) throws Exception {
			// Reuses the request built by executeFirst, so executeFirst must run first. The page
			// index moves on only after a successful reply, so the first call here asks for page 2.
			request.setPi(pageIndex + 1);
			List<Broker> brokers = null;
			try {
				GetBrokerListResponse res = client.doJsonPost(request);
				brokers = res.getBrokers();
				// This line runs only when the post did not throw, so a failed page is requested
				// again on the next call rather than skipped.
				pageIndex++;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return brokers;
		}
		
		@Override
		public int getLayoutId() {
			return R.layout.broker_list_item;
		}

		@Override
		public void showLoading(boolean show) {
			// Adds at most one footer, checked by the list's footer count; the footer is added as
			// not selectable, so tapping it does not fire the item listener.
			if (show && listview.getFooterViewsCount() < 1) {
				footerView = (ViewFlipper) LayoutInflater.from(context)
						.inflate(R.layout.list_foot, null);
				listview.addFooterView(footerView, null, false);
			} else if (!show) {
				listview.removeFooterView(footerView);
			}
		}

		@Override
		public boolean isAll(List<Broker> linkeList) {
			if (resultCount <= 0) {
				listEmpty.setVisibility(View.VISIBLE);
			}
			// The list counts as complete once the loaded rows reach the server's total, for
			// example 45 of 45. With 20 of 45 loaded it returns false, so more pages can be
			// fetched.
			return linkeList.size() >= resultCount ? true : false;
		}

	}

	
	private void setListener() {
		keywordSearch.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				// Returning true consumes the key event.
				boolean ret = false;
				String inputKeyword = keywordSearch.getText().toString();
				// There is nothing to do when both the field and the active filter are empty.
				if(StringUtils.isEmpty(inputKeyword) && StringUtils.isEmpty(keyWord)) {
					
				} else {
					// Clearing the field drops the filter on any key event, not only Enter. Once
					// keyWord is null, the key-up of the same press falls into the empty branch
					// above and does nothing.
					if(StringUtils.isEmpty(inputKeyword)) {
						if(getCurrentFocus() != null) {
							((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						}
						BrokerListActivity.this.keyWord = null;
						BrokerListActivity.this.setAdapter();
						ret = true;
					} else {
						// With text present, only Search or Enter applies it; other keys pass
						// through, so typing still works.
						if(keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER) {
							if(getCurrentFocus() != null) {
								((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
							}
							// A keyword equal to the current one is skipped, so the down and up
							// events of one Enter press cause only one reload.
							if(!inputKeyword.equals(BrokerListActivity.this.keyWord)) {
								BrokerListActivity.this.keyWord = inputKeyword;
								BrokerListActivity.this.setAdapter();
							}
							ret = true;
						}
					}
				}
				return ret;
			}

		});
		
		searchBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				String inputKeyword = keywordSearch.getText().toString();
				// With an empty field, the list reloads without a filter only if a filter is
				// currently active.
				if(StringUtils.isEmpty(inputKeyword)) {
					//无筛选条件
					if(!StringUtils.isEmpty(BrokerListActivity.this.keyWord)) {
						if(getCurrentFocus() != null) {
							((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						}
						BrokerListActivity.this.keyWord = null;
						BrokerListActivity.this.setAdapter();
					}
				} else {
					if(getCurrentFocus() != null) {
						((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					}
					if(!inputKeyword.equals(BrokerListActivity.this.keyWord)) {
						BrokerListActivity.this.keyWord = inputKeyword;
						BrokerListActivity.this.setAdapter();
					}
				}
			}
					
		});
		
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
			
		});
		
		shakeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent i = new Intent(BrokerListActivity.this, ShakeActivity.class);
				BrokerListActivity.this.startActivity(i);
			}
			
		});
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> view, View itemView, int position,
					long id) {
				// The item is read back through the view's adapter; a position with no broker item
				// is ignored.
				Broker item = (Broker) view.getAdapter().getItem(position);
				if (item != null) {
					Intent intent = new Intent(BrokerListActivity.this, BrokerInfoActivity.class);
					Bundle bundle = new Bundle();
					// BrokerInfoActivity receives the broker id as a long extra under "id".
					bundle.putLong("id", item.getBrokerId());
					intent.putExtras(bundle);
					BrokerListActivity.this.startActivity(intent);

				}
			}

		});

	}
	

}
