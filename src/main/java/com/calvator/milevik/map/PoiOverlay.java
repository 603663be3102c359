/*
 * Draws nearby-search results as markers through PoiOverlayBase. When one is tapped, it opens an
 * info window over that marker showing the result's name, with its address on a second line when
 * there is one. The base class finds which result the tapped marker belongs to and passes it here.
 */
package com.calvator.milevik.map;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.core.PoiInfo;
import com.calvator.milevik.R;

/**
 * 周边检索结果的标注；点中一个标注，在它上方显示名称和地址。
 */
public class PoiOverlay extends PoiOverlayBase {

	private Context context;

	public PoiOverlay(Context context, BaiduMap baiduMap) {
		super(baiduMap);
		this.context = context;
	}

	@Override
	protected OverlayOptions getMarkerOptions(PoiInfo poi, int index) {
		return new MarkerOptions().position(poi.location)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.poi_marker)).zIndex(10);
	}

	@Override
	protected boolean onPoiClick(PoiInfo poi, int index) {
		TextView view = new TextView(context);
		view.setBackgroundColor(Color.WHITE);
		view.setTextColor(Color.BLACK);
		view.setPadding(16, 10, 16, 10);
		view.setText(poi.address != null && poi.address.length() > 0 ? poi.name + "\n" + poi.address : poi.name);
		// The window is placed at the result's position with a y offset of -30. Returning true
		// tells the base class that the tap was handled.
		baiduMap.showInfoWindow(new InfoWindow(view, poi.location, -30));
		return true;
	}
}
