/*
 * Shows the paged transaction records of one building, whose id and name arrive as intent extras
 * from startThis. getData reads the extras, initView puts the name in the title and installs a
 * single BuildingVolsAdapter, and the back button finishes the screen. The adapter GETs page 1 for
 * the city and building id, keeps the response's total count, then reuses the same request with
 * increasing page numbers. Completion is decided by comparing loaded rows with that total, and a
 * total of 0 shows the empty view.
 */
package com.calvator.milevik.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.calvator.milevik.Client;
import com.calvator.milevik.Constants;
import com.calvator.milevik.R;
import com.calvator.milevik.model.VolDetail;
import com.calvator.milevik.request.GetBuildingVolsRequest;
import com.calvator.milevik.response.GetBuildingVolsResponse;
import com.calvator.milevik.widget.BasePageListAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小区成交
 */
public class BuildingVolsActivity extends BaseActivity implements
		View.OnClickListener {
	private ListView listview;
	private Button backBtn;
	private TextView titleView;
	private View listEmpty;
	private long buildingId;
	private String buildingName;

	/**
	 * The extra keys must match those read in getData.
	 */
	public static void startThis(Context context, long buildingId, String buildingName) {
		Intent intent = new Intent(context, BuildingVolsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putLong("buildingId", buildingId);
		bundle.putString("buildingName", buildingName);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// getData runs before initView because the title and the adapter depend on buildingName
		// and buildingId.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.building_vol_list);
		getData();
		initView();
		setListener();
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	private void getData() {
		// A missing id becomes 0 and a missing name becomes null.
		buildingId = getIntent().getLongExtra("buildingId", 0);
		buildingName = getIntent().getStringExtra("buildingName");
	}

	private void initView() {
		backBtn = (Button) findViewById(R.id.building_vol_list_backBtn);
		titleView = (TextView) findViewById(R.id.building_vol_list_txt);
		titleView.setText(buildingName);
		listview = (ListView) findViewById(R.id.building_vol_list_context);
		listEmpty = findViewById(R.id.list_empty);
		// The adapter is created only once, so unlike the building list this screen does not
		// reload on restart.
		listview.setAdapter(new BuildingVolsAdapter(this));
	}

	private void setListener() {
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private class BuildingVolsAdapter extends
			BasePageListAdapter<VolDetail> {

		/**
		 * Starts at 1; executeNext increments it before sending, so the second fetch asks for page
		 * 2.
		 */
		private int pageIndex = 1;
		private GetBuildingVolsRequest request;
		/**
		 * Total number of records from the first response, 0 when the count is null.
		 */
		private int resultCount;

		public BuildingVolsAdapter(BaseActivity context) {
			super(context);
			listEmpty.setVisibility(View.GONE);
		}

		@Override
		public void initItem(final VolDetail item,
				Map<String, Object> holderView) {
			TextView nameTextView = (TextView) holderView.get("name");
			TextView areaTextView = (TextView) holderView.get("area");
			TextView priceTextView = (TextView) holderView.get("price");
			TextView timeTextView = (TextView) holderView.get("time");
			TextView salepriceTextView = (TextView) holderView.get("saleprice");

			nameTextView.setText(item.getAddress());
			areaTextView.setText("面积: "+item.getArea()+" m²");
			// The total price is formatted with the shared DEFAULT_DECIMAL_FORMAT.
			priceTextView.setText("总价: "+Constants.DEFAULT_DECIMAL_FORMAT.format(item.getPrice())+" 元");
			timeTextView.setText("成交日期: "+item.getExDate());
			// Unit price is total price divided by area, both taken as doubles; for example
			// 1200000 over 100 m² gives 12000 before formatting.
			salepriceTextView.setText(Constants.DEFAULT_DECIMAL_FORMAT.format(item.getPrice().doubleValue()/item.getArea().doubleValue())+" 元/m²");
		}

		/**
		 * The keys must match those read in initItem.
		 */
		@Override
		public Map<String, Object> getHolder(View v) {
			Map<String, Object> holder = new HashMap<String, Object>();
			TextView nameTextView = (TextView) v
					.findViewById(R.id.building_vol_listItem_titleTxt);
			TextView areaTextView = (TextView) v
					.findViewById(R.id.building_vol_listItem_area);
			TextView priceTextView = (TextView) v
					.findViewById(R.id.building_vol_listItem_price);
			TextView timeTextView = (TextView) v
					.findViewById(R.id.building_vol_listItem_time);
			TextView salepriceTextView = (TextView) v
					.findViewById(R.id.building_vol_listItem_saleprice);

			holder.put("name", nameTextView);
			holder.put("area", areaTextView);
			holder.put("price", priceTextView);
			holder.put("time", timeTextView);
			holder.put("saleprice", salepriceTextView);
			return holder;
		}

		@Override
		public List<VolDetail> executeFirst(Client client) throws Exception {
			request = new GetBuildingVolsRequest();
			request.setCity(mApplication.getCityDomain());
			request.setId(buildingId);
			request.setPi(pageIndex);
			GetBuildingVolsResponse response = null;
			try {
				// On failure the stack trace is printed and null is returned, leaving resultCount
				// unchanged.
				response = client.doGet(request);
				resultCount = response.getTotalCount() == null ? 0 : response
				.getTotalCount();
				return response.getVolList();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public List<VolDetail> executeNext(Client client) throws Exception {
			// Depends on the request stored by executeFirst; only the page number changes between
			// fetches.
			request.setPi(++pageIndex);
			GetBuildingVolsResponse response = null;
			try {
				response = client.doGet(request);
				return response.getVolList();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public int getLayoutId() {
			return R.layout.building_vol_list_item;
		}

		@Override
		public void showLoading(boolean toShow) {
			// A footer is added only when the list has none, and hiding it removes the one stored
			// in footerView.
			if (toShow && listview.getFooterViewsCount() < 1) {
				footerView = (ViewFlipper) LayoutInflater.from(context)
						.inflate(R.layout.list_foot, null);
				listview.addFooterView(footerView, null, false);
			} else if (!toShow) {
				listview.removeFooterView(footerView);
			}
		}

		@Override
		public boolean isAll(List<VolDetail> linkeList) {
			boolean isAll = false;
			// For example, with a total of 12 and 10 rows loaded more is fetched; at 12 it stops;
			// a total of 0 shows the empty view and ends paging.
			if (resultCount <= 0) {
				listEmpty.setVisibility(View.VISIBLE);
			}
			if (linkeList.size() >= resultCount) {
				isAll = true;
			}
			return isAll;
		}

	}
}
