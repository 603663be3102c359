// Stand-in for the Baidu SDK class com.baidu.mapapi.map.ItemizedOverlay (map SDK v2): items drawn with one marker
// drawable; it is shown once added to MapView.getOverlays().
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	final Drawable marker;
	final List<Item> items = new ArrayList<Item>();
	private final MapView mapView;

	public ItemizedOverlay(Drawable marker, MapView mapView) {
		this.marker = marker;
		this.mapView = mapView;
	}

	public void addItem(Item item) {
		items.add(item);
		mapView.postInvalidate();
	}
}
