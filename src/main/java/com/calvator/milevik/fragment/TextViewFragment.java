/*
 * Shows a foldable description text and, for buildings, a map preview that opens a map screen.
 * Style 1 reads a HouseDetailResultBean under values and shows its remark. Style 2 reads a
 * BuildingDetailResultBean under build, shows its intro and loads a map image for its coordinates.
 * The text is then folded to collapsedLines lines, and the row under it unfolds or folds it on
 * each tap.
 */
package com.calvator.milevik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.toolkit.ScreenInfo;
import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseFragment;
import com.calvator.milevik.bean.BuildingDetailResultBean;
import com.calvator.milevik.bean.HouseDetailResultBean;
import com.calvator.milevik.map.BuildMapActivity;
import com.calvator.milevik.utils.Utils;
import com.calvator.milevik.utils.mapUtils;

public class TextViewFragment extends BaseFragment {
	TextView descriptionText;
	View expandDivider;
	/**
	 * Lines shown while folded, so with a 40 px line height the text starts 200 px tall.
	 */
	int collapsedLines = 5;
	private int style;
	HouseDetailResultBean houseDetail = new HouseDetailResultBean();
	BuildingDetailResultBean buildingDetail = new BuildingDetailResultBean();
	private TextView titleText;
	private ImageView mapImage;
	private RelativeLayout mapLayout;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(rootView == null)
		{
		rootView   = inflater.inflate(R.layout.fragment_textview, container,false);
		descriptionText = (TextView) rootView.findViewById(R.id.fragment_textview_description_description);
		expandDivider = rootView.findViewById(R.id.fragment_textview_description_row);
		titleText = (TextView) rootView.findViewById(R.id.fragment_textview_description_title);
		mapImage = (ImageView) rootView.findViewById(R.id.fragment_build_detail_map_image);
		mapLayout = (RelativeLayout) rootView.findViewById(R.id.fragment_build_detail_map_layout);
		 Bundle bundle = getArguments();
		 style = bundle.getInt("style");
		 switch(style)
			{
			case 1:
			{
				titleText.setText("房源描述");
				houseDetail = (HouseDetailResultBean) bundle.get("values");
				if(houseDetail.getRemark() != null)
				{
					// The text is parsed twice so that escaped markup is decoded first and its
					// tags are then dropped. For example, "&lt;b&gt;Hi&lt;/b&gt;" becomes
					// "<b>Hi</b>" and then "Hi".
					descriptionText.setText(Html.fromHtml(Html.fromHtml(houseDetail.getRemark()).toString()).toString().trim());
				}
				break;
			}
			case 2:
			{
				titleText.setText("小区简介");
				buildingDetail = (BuildingDetailResultBean) bundle.get("build");
				if(buildingDetail.getProjectIntru() != null)
				{
					descriptionText.setText(Html.fromHtml(Html.fromHtml(buildingDetail.getProjectIntru()).toString()).toString().trim());
				}
				// The map is loaded only when neither coordinate equals 500.
				if(buildingDetail.getGisLat() != 500 && buildingDetail.getGisLng() != 500)
				{
				mapLayout.setVisibility(View.VISIBLE);
				int mapWidth = ScreenInfo.getInstance(getActivity()).getScreenWidth();
				Log.d("--------width------", ""+mapWidth);
				// The map image is half as tall as the screen is wide, so a 1080 px wide screen
				// asks for 1080 by 540.
				int mapHeight = mapWidth/2;
				
				String buildurl = mapUtils.mapUrl(buildingDetail.getGisLat(), buildingDetail.getGisLng(), mapWidth, mapHeight);
				Log.d("--------buildurl------", buildurl);
				Utils.showmap(buildurl, mapImage, getActivity());
				}
				break;
			}
		}
		 // Set for both styles. It always reads buildingDetail, which style 1 leaves as the
		 // instance created with the field.
		 mapLayout.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), BuildMapActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("locationName", buildingDetail.getBuildingName());
					bundle.putDouble("locationLat", buildingDetail.getGisLat());
					bundle.putDouble("locationLng", buildingDetail.getGisLng());
					intent.putExtras(bundle);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.slide_in_right, 0);		
				}});
		// The folded height is set before layout, and the line count check is posted so that it
		// reads the count after the text has been laid out.
		descriptionText.setHeight(descriptionText.getLineHeight() * collapsedLines);
		descriptionText.post(new Runnable() {
		public void run() {
			// hide the unfold row when the whole text already fits
			if (descriptionText.getLineCount() <= collapsedLines){
				expandDivider.setVisibility(View.GONE);}
		}
	   });
		expandDivider.setOnClickListener(new OnClickListener(){
			// Starts false because the text begins folded. Example: 8 lines at 40 px open to 320
			// px and fold back to 200 px.
			private boolean expanded = false;
			public void onClick(View v){
				// unfold the whole text or fold it back to the first lines
				expanded = !expanded;
				descriptionText.setHeight(descriptionText.getLineHeight() * (expanded ? descriptionText.getLineCount() : collapsedLines));
			}});
		}
		return rootView;
	}
	}
