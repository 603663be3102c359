/*
 * A map view that keeps its ancestors from taking over a gesture that starts on the map.
 */
package com.calvator.milevik.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.mapapi.map.MapView;

/**
 * 房源详情里的小地图：拖动地图时不让外层的翻页/滚动抢走手势。
 */
public class MyMapView extends MapView {

	public MyMapView(Context context) {
		super(context);
	}

	public MyMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (getParent() != null) {
			int action = ev.getActionMasked();
			// During a gesture, ancestors are asked not to intercept. Up or cancel lifts the
			// request, so the next gesture starts without it.
			getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(ev);
	}
}
