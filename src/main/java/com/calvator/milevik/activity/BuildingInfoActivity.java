/*
 * Loads one building by the id passed in the intent and fills a detail screen with its name,
 * photo, counts, prices, description, address and traffic. The fetch runs in an AsyncTask.
 * doInBackground stores the result in the response field, and onPostExecute either fills the views
 * through setData or shows an error toast and closes the screen. The click handler reads the same
 * response field to pass the building's id, name and coordinates on to the volumes, map and house
 * list screens.
 */
package com.calvator.milevik.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calvator.milevik.Client;
import com.calvator.milevik.R;
import com.calvator.milevik.comm.AsyncImageLoader;
import com.calvator.milevik.map.BuildMapActivity;
import com.calvator.milevik.model.Building;
import com.calvator.milevik.request.GetBuildingRequest;

public class BuildingInfoActivity extends BaseActivity implements View.OnClickListener{
	private TextView addr;
	private TextView desc;
	private TextView traffic;
	private TextView sell;
	private TextView sellCount;
	private ImageView image;
	private TextView buildingInfo;
	/**
	 * The building fetched by loadBuilding; it stays null until the background load returns a
	 * result.
	 */
	private Building response;
	private long buildingId;
	private TextView name;
	private TextView houseCount;
	private TextView houseTradeAmount;
	private TextView houseLeaseAmount;
	private Button backButton;
	private Button buildingVols;
	private TextView volsText;
	private Button mapButton;
	private TextView singlePrice;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.building_detail);
		// Views are looked up first because setListener attaches to them, and getData must set
		// buildingId before loadBuilding uses it.
		initView();
		getData();
		setListener();
		loadBuilding();
	}
	
	private void initView() {
		buildingInfo = (TextView) findViewById(R.id.building_info_txt);
		image = (ImageView) findViewById(R.id.building_info_image);
		name = (TextView) findViewById(R.id.building_info_name);
		houseCount = (TextView) findViewById(R.id.building_info_houseCount);
		houseTradeAmount = (TextView) findViewById(R.id.building_info_houseTradeAmount);
		houseLeaseAmount = (TextView) findViewById(R.id.building_info_houseLeaseAmount);
		volsText = (TextView) findViewById(R.id.building_info_volsText);
		desc = (TextView) findViewById(R.id.building_info_descTxt);
		addr = (TextView) findViewById(R.id.building_info_addressTxt);
		traffic = (TextView) findViewById(R.id.building_info_trafficTxt);
		sell = (TextView) findViewById(R.id.building_info_sellmon);
		sellCount = (TextView) findViewById(R.id.sellcount);
		backButton = (Button) findViewById(R.id.building_info_backBtn);
		mapButton = (Button) findViewById(R.id.building_info_map);
		buildingVols = (Button) findViewById(R.id.building_info_vols);
	}
	
	private void setData() {
		buildingInfo.setText(response.getBuildingName());
		
		// The tag holds the requested URL, so the async callback swaps in the drawable only while
		// the image view still expects that URL.
		if(response.getPhoto() != null) {
			image.setTag(response.getPhoto());
			Drawable imageDrawable = this.mApplication.imageLoader.loadDrawable(
					BuildingInfoActivity.this, response.getPhoto(),
					this.getResources().getDrawable(R.drawable.picture_frame),
					new AsyncImageLoader.ImageCallback() {
						@Override
						public void imageLoaded(Drawable imageDrawable, String imageUrl) {
							if (BuildingInfoActivity.this.image.getTag().equals(imageUrl)) {
								BuildingInfoActivity.this.image.setImageDrawable(imageDrawable);
							}
						}
					});
			image.setImageDrawable(imageDrawable);
		}
		
		name.setText(response.getBuildingName());
		// Counts and prices are turned into text by string concatenation, so a null value is shown
		// as the text "null".
		houseCount.setText("总房源："+response.getTotalCount());
		houseTradeAmount.setText(""+response.getHouseTradeAmount());
		houseLeaseAmount.setText(""+response.getHouseLeaseAmount());
		sellCount.setText("约"+response.getHouseTradeAmount().toString()+"套");
		sell.setText(response.getHangPrice()+"元/平米");
		desc.setText(response.getProjectIntro());
		addr.setText(response.getAddress());
		traffic.setText(response.getTraffic());
	}
	
	private void getData() {
		// A missing extra gives a buildingId of 0, which is still sent in the request.
		this.buildingId = this.getIntent().getLongExtra("buildingId", 0l);
	}
	
	private void setListener() {
		backButton.setOnClickListener(this);
		mapButton.setOnClickListener(this);
		buildingVols.setOnClickListener(this);
		volsText.setOnClickListener(this);
		houseTradeAmount.setOnClickListener(this);
		houseLeaseAmount.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The volumes button and the volumes text open the same screen with the building's id and
		// name.
		switch(v.getId()) {
		case R.id.building_info_backBtn:
			finish();
			break;
		case R.id.building_info_vols:
			{
				Intent intent = new Intent(this, BuildingVolsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putLong("buildingId", response.getBuildingID());
				bundle.putString("buildingName", response.getBuildingName());
				intent.putExtras(bundle);
				this.startActivity(intent);
			}
			break;
		case R.id.building_info_map:
			{
				Intent intent = new Intent(this, BuildMapActivity.class);
				intent.putExtra("locationName", response.getBuildingName());
				intent.putExtra("locationLat", response.getGisLat());
				intent.putExtra("locationLng", response.getGisLng());
				startActivity(intent);
			}
			break;
		case R.id.building_info_houseTradeAmount:
			{
				Intent intent = new Intent(this, HouseListActivity.class);
				// HouseListActivity receives type 1 for the trade count and type 2 for the lease
				// count, together with the building id.
				intent.putExtra("type", 1);
				intent.putExtra("buildingId", response.getBuildingID());
				startActivity(intent);
			}
			break;
		case R.id.building_info_houseLeaseAmount:
			{
				Intent intent = new Intent(this, HouseListActivity.class);
				intent.putExtra("type", 2);
				intent.putExtra("buildingId", response.getBuildingID());
				startActivity(intent);
			}
			break;
		case R.id.building_info_volsText:
			{
				Intent intent = new Intent(this, BuildingVolsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putLong("buildingId", response.getBuildingID());
				bundle.putString("buildingName", response.getBuildingName());
				intent.putExtras(bundle);
				this.startActivity(intent);
			}
		}
	}
	
	private void loadBuilding() {
		// onPostExecute turns the loading indicator off on both the success and the failure path.
		this.showloading(true);
		new AsyncTask<Void, Void, Building>() {
			@Override
			protected Building doInBackground(Void... params) {
				// This runs off the UI thread and only fetches and stores the building; the views
				// are touched later in onPostExecute, back on the UI thread.
				response = BuildingInfoActivity.this.getBuildingInfo(BuildingInfoActivity.this.buildingId,BuildingInfoActivity.this.mApplication.client);
				return response;
			}
			
			@Override
			protected void onPostExecute(Building result) {
				if(result != null) {
					BuildingInfoActivity.this.setData();
				} else {
					// A null result, including any failed request, ends the screen with a toast
					// instead of showing empty fields.
					Toast.makeText(getApplicationContext(), "数据异常!", Toast.LENGTH_LONG).show();
					finish();
				}
				BuildingInfoActivity.this.showloading(false);
			}
			
		}.execute();
	}
	
	private Building getBuildingInfo(long buildingId, Client client) {
		GetBuildingRequest request = new GetBuildingRequest();
		request.setId(buildingId);
		request.setCity(this.mApplication.getCityDomain());
		Building response = null;
		try {
			// Any exception from the GET is printed and becomes a null return, which loadBuilding
			// treats as a failure.
			response = client.doGet(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
