/*
 * Lists the houses saved in the local database cache for one kind, either rentals (type 2) or
 * sales (any other type), in pages of ten rows. onCreate reads the type, binds the views, wires
 * listeners and then attaches a fresh adapter. The adapter fills the shared houseIds array in row
 * order, and a row click passes that array and the row position to HouseInfoActivity. A long press
 * can delete one record, and the clear button can delete all records of the type. Each of these
 * deletions rebuilds the adapter so the list reloads from the cache.
 */
package com.calvator.milevik.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.calvator.milevik.Client;
import com.calvator.milevik.Constants;
import com.calvator.milevik.R;
import com.calvator.milevik.comm.AsyncImageLoader;
import com.calvator.milevik.model.House;
import com.calvator.milevik.util.StringUtils;
import com.calvator.milevik.widget.BasePageListAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavHouseListActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Value 2 selects rental titles, rent prices in 元 and rental records; any other value uses the
	 * sale title, prices in 万 and the sale records.
	 */
	private int type; //类型
	
	private String title;
	private TextView titleView;
	
	private ListView listview;
	private Button backButton;
	private Button clearButton;
    private FavHouseListAdapter adapter;
    
    /**
     * Ids of the loaded rows in list order, so a row position also indexes this array; the adapter
     * replaces it on the first page and extends it on every later page.
     */
    private long[] houseIds;
	
    /**
     * Sends the type as a String extra, which getData parses back to an int.
     */
    public static void startThis(Context context, String type) {
		Intent intent = new Intent(context, FavHouseListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("type",type);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		// getData must run before initView because initView shows the title it chooses, and
		// setListener needs the buttons that initView finds.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fav_filter_result);
		getData();
		initView();
		setListener();
		setAdapter();
	}
    
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	setAdapter();
    }
    
    /**
     * 初始化数据
     */
    private void getData(){
    	String typeExtra = getIntent().getStringExtra("type");
    	// A String extra is trimmed and parsed, so " 2 " gives 2, while a non-numeric string makes
    	// parseInt throw; without a String extra, the int extra is read with a default of 1.
    	type = typeExtra != null ? Integer.parseInt(typeExtra.trim()) : getIntent().getIntExtra("type", 1);
    	if (type == 2) {
    		title = "租房收藏";
    	} else {
    		title = "二手房收藏";
    	}
		
    }
    
    /**
     * 初始化界面
     */
    private void initView(){
    	titleView = (TextView)findViewById(R.id.filterResult_txt);
    	titleView.setText(title);
    	listview = (ListView)findViewById(R.id.filterResult_context);
    	backButton = (Button)findViewById(R.id.filterResult_backBtn);
    	clearButton = (Button)findViewById(R.id.filterResult_clear);
    }
    
    private void setAdapter() {
    	// The old adapter's footer is removed first, so a reload does not leave its loading row
    	// attached to the list.
    	if (adapter!=null) {
			adapter.showLoading(false);
		}
    	// A new adapter starts again at page one, which also rebuilds houseIds from the cache.
    	adapter = new FavHouseListAdapter(this);
    	listview.setAdapter(adapter);
    }
    
    private void setListener(){
    	backButton.setOnClickListener(this);
    	clearButton.setOnClickListener(this);
    	listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> list, View view, int position, long id) {
				House house = (House)((Adapter)list.getAdapter()).getItem(position);
				if(house != null){
					Intent intent = new Intent(FavHouseListActivity.this,HouseInfoActivity.class);
					Bundle bundle = new Bundle();
					// The detail screen receives every id loaded so far plus this row's position,
					// so position 3 points at houseIds[3].
					bundle.putLongArray("houseIds", houseIds);
					bundle.putInt("position", position);
					bundle.putInt("type", type);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
    	});
    	listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public boolean onItemLongClick(AdapterView<?> list, View view, int position, long id) {
				final House house = (House)((Adapter)list.getAdapter()).getItem(position);
				if(house != null){
					final CharSequence[] items = new CharSequence[] { "取消收藏", "返回" };
				    new AlertDialog.Builder(FavHouseListActivity.this).setTitle("选择操作").setItems(items, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								if(which == 0){
									// Only the chosen house is deleted, and setAdapter reloads
									// from the cache so the list and houseIds drop it.
									mApplication.dbCache.deleteFavHouseRecord(house.getHouId(),type);
									setAdapter();
								}else{
									dialog.dismiss();
								}
							}
						}).create().show();
				}
				// Returning true consumes the long press, so the short-click handler does not also
				// open the detail screen.
				return true;
			}
    	});
    	
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.filterResult_backBtn:
				finish();
				break;
			case R.id.filterResult_clear:
				new AlertDialog.Builder(this).setTitle("取消全部收藏")
				               .setPositiveButton("确定", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										// The count returned by the cache is the number shown in
										// the toast, for example "取消了4条收藏" after clearing four
										// records.
										int count = mApplication.dbCache.clearFavHouseRecords(type);
										Toast.makeText(FavHouseListActivity.this, "取消了"+count+"条收藏", Toast.LENGTH_SHORT).show();
										setAdapter();
									}
				               }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
				               }).show();
				break;
		}
		
	}

    
	private class FavHouseListAdapter extends BasePageListAdapter<House> {
		/**
		 * pageIndex is the number of the next page executeNext will request; it is only used by
		 * executeNext, because executeFirst always reads from offset 0.
		 */
		private int pageIndex = 1;
		private int pageSize = 10;
		/**
		 * Total records of this type in the cache, read by executeFirst and compared against the
		 * loaded rows in isAll.
		 */
		private int resultCount;
		public FavHouseListAdapter(BaseActivity context) {
			super(context);
		}
		@Override
		public void initItem(final House house, Map<String, Object> holder) {
			final ImageView imageView = (ImageView) holder.get("image");
			TextView title = (TextView) holder.get("name");
			TextView roomCount = (TextView) holder.get("roomCount");
			TextView area = (TextView) holder.get("area");
			TextView saleprice = (TextView) holder.get("saleprice");
			TextView addr = (TextView)holder.get("addr");
			title.setText(StringUtils.getFormatContent(house.getTitle()));
			roomCount.setText(house.getRoomCount()+"室"+house.getHollCount()+"厅");
			// The area and price strings are parsed as doubles, so a null or non-numeric value
			// throws here instead of showing a row.
			String bldgArea = Constants.DEFAULT_DECIMAL_FORMAT.format(Double.parseDouble(house.getBldgArea()));
			area.setText(bldgArea+"平米");
			if(type == 2) {
				String price = Constants.DEFAULT_DECIMAL_FORMAT.format(Double.parseDouble(house.getRefRent()));
				saleprice.setText(price + "元");
			} else {
				String price = Constants.DEFAULT_DECIMAL_FORMAT.format(Double.parseDouble(house.getRefPrice()));
				saleprice.setText(price + "万");
			}
			
			addr.setText(house.getRegionName());
			if(house.getPicPath() == null ||"".equals(house.getPicPath().trim())){
				imageView.setVisibility(View.GONE);
			} else {
				imageView.setVisibility(View.VISIBLE);
			}
			// The tag holds the path this view is currently bound to, so a callback for an older
			// path on a reused row view is ignored.
			imageView.setTag(house.getPicPath());
			// The returned drawable is shown at once; the callback replaces it only if the tag
			// still equals the loaded URL.
			Drawable image = mApplication.imageLoader.loadDrawable(FavHouseListActivity.this,house.getPicPath(), 
					getResources().getDrawable(R.drawable.picture_frame), new AsyncImageLoader.ImageCallback() {
						@Override
						public void imageLoaded(Drawable imageDrawable, String imageUrl) {
							if(imageView.getTag().equals(imageUrl)){
								imageView.setImageDrawable(imageDrawable);
							}
						}
					});
			imageView.setImageDrawable(image);
		}
		@Override
		public Map<String, Object> getHolder(View v) {
			// Keys here must match the keys read in initItem, or initItem gets null views.
			Map<String, Object> map = new HashMap<String, Object>();
			ImageView image = (ImageView) v.findViewById(R.id.filterResult_listItem_img);
			TextView name = (TextView) v.findViewById(R.id.filterResult_listItem_titleTxt);
			TextView addr = (TextView) v.findViewById(R.id.filterResult_listItem_addrTxt);
			TextView roomCount = (TextView) v.findViewById(R.id.filterResult_listItem_roomCount);
			TextView area = (TextView) v.findViewById(R.id.filterResult_listItem_areaTxt);
			TextView saleprice = (TextView) v.findViewById(R.id.filterResult_listItem_saleprice);
			map.put("image", image);
			map.put("name", name);
			map.put("roomCount", roomCount);
			map.put("area", area);
			map.put("saleprice", saleprice);
			map.put("addr", addr);
			return map;
		}
		@Override
		public List<House> executeFirst(Client c) throws Exception {
			// The total is read before the first page ("0,10"), so isAll can compare against it.
			resultCount = mApplication.dbCache.getFavHouseRecordsCount(type);
			List<House> linkedList = mApplication.dbCache.getFavHouseRecords("0,"+pageSize, type);
			// The array is rebuilt rather than appended, because this is the first page of a fresh
			// load.
			houseIds = new long[linkedList.size()];
			for(int i=0;i<linkedList.size();i++){
				houseIds[i] = linkedList.get(i).getHouId();
			}
			return linkedList;
			
		}
		@Override
		public List<House> executeNext(Client c) throws Exception {
			// SQL LIMIT "offset,count": the first call (pageIndex 1, pageSize 10) passes "10,10"
			// and leaves pageIndex at 2, and the next call passes "20,10". The string goes to
			// getFavHouseRecords unchanged.
			List<House> linkedList = mApplication.dbCache.getFavHouseRecords((pageIndex++ * pageSize)+","+pageSize, type);
			// The old ids are copied in front of the new ones, so with 10 ids and 7 new records
			// the array grows to 17 and positions stay aligned with the list rows.
			int oriSize = houseIds.length;
			long[] newHouseIds = new long[oriSize + linkedList.size()];
			System.arraycopy(houseIds, 0, newHouseIds, 0, oriSize);
			for(int i = 0;i<linkedList.size();i++){
				newHouseIds[oriSize+i] = linkedList.get(i).getHouId();
			}
			houseIds = newHouseIds;
			return linkedList;
		}
		@Override
		public int getLayoutId() {
			return R.layout.filter_result_list_item;
		}

		@Override
		public void showLoading(boolean isShow) {
			// The footer-count check keeps repeated calls from adding a second loading footer.
			if (isShow && listview.getFooterViewsCount() < 1) {
				footerView = (ViewFlipper) LayoutInflater.from(context).inflate(R.layout.list_foot, null);
				listview.addFooterView(footerView, null, false);
			} else if (!isShow) {
				listview.removeFooterView(footerView);
			}
		}
		@Override
		public boolean isAll(List<House> linkeList) {
			if(resultCount <= 0){
	        	Toast.makeText(FavHouseListActivity.this, "无记录！",Toast.LENGTH_SHORT).show();
			}
			// The list counts as complete once the rows reach the total; with 25 records, 20 rows
			// give false and 25 give true. With no records the toast appears and an empty list
			// returns true.
			return linkeList.size() >= resultCount ? true : false;
		}
	}
	
}
