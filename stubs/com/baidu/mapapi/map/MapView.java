// Stand-in for the Baidu SDK class com.baidu.mapapi.map.MapView (map SDK v3, with the v2 members the older screens
// use). It draws no tiles: a plain background with the kept polylines, markers and v2 overlays at their pixels, and
// the info window as a child view. A tap clicks a marker or the map; a drag pans the map's kept status.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapView extends FrameLayout {

	/** Size used for the map's math before the view is laid out. */
	private static final int DEFAULT_WIDTH = 480;
	private static final int DEFAULT_HEIGHT = 800;

	private final BaiduMap map;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private MapController controller;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int touchSlop;
	private float downX, downY, lastX, lastY;
	private boolean dragging;
	private boolean zoomControls = true;
	private boolean scaleControl = true;
	private boolean paused;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		map = new BaiduMap(this);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setWillNotDraw(false);
		setBackgroundColor(0xFFEEEAE0);
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * Only stores a flag that nothing here reads, so no zoom buttons ever appear, whereas the SDK
	 * shows or hides its zoom controls.
	 */
	public void showZoomControls(boolean show) {
		zoomControls = show;
	}

	/**
	 * Likewise only a stored flag: no scale bar is drawn, unlike the SDK's scale control.
	 */
	public void showScaleControl(boolean show) {
		scaleControl = show;
	}

	/**
	 * Only sets a flag that nothing reads, so drawing and touch go on while paused, whereas the
	 * SDK pauses its map rendering.
	 */
	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
	}

	public void onDestroy() {
		map.clear();
		overlays.clear();
	}

	public MapController getController() {
		if (controller == null) {
			controller = new MapController(map);
		}
		return controller;
	}

	public void setBuiltInZoomControls(boolean on) {
		zoomControls = on;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void refresh() {
		postInvalidate();
	}

	public void destroy() {
		onDestroy();
	}

	int mapWidth() {
		return getWidth() > 0 ? getWidth() : DEFAULT_WIDTH;
	}

	int mapHeight() {
		return getHeight() > 0 ? getHeight() : DEFAULT_HEIGHT;
	}

	/** Places the info window's view above its point. */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		InfoWindow window = map.infoWindow;
		if (window != null && window.view.getParent() == this) {
			Point p = map.getProjection().toScreenLocation(window.position);
			int w = window.view.getMeasuredWidth();
			int h = window.view.getMeasuredHeight();
			int x = p.x - w / 2;
			int y = p.y + window.yOffset - h;
			window.view.layout(x, y, x + w, y + h);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Projection projection = map.getProjection();
		List<Overlay> drawn = new ArrayList<Overlay>(map.overlays);
		Collections.sort(drawn, new Comparator<Overlay>() {
			@Override
			public int compare(Overlay a, Overlay b) {
				return a.zIndex - b.zIndex;
			}
		});
		for (Overlay overlay : drawn) {
			if (overlay instanceof Polyline) {
				drawPolyline(canvas, projection, (Polyline) overlay);
			} else if (overlay instanceof Marker) {
				drawMarker(canvas, projection, (Marker) overlay);
			}
		}
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			if (overlay instanceof ItemizedOverlay) {
				drawItems(canvas, projection, (ItemizedOverlay<?>) overlay);
			}
		}
	}

	private void drawPolyline(Canvas canvas, Projection projection, Polyline line) {
		if (line.points.size() < 2) {
			return;
		}
		Path path = new Path();
		for (int i = 0; i < line.points.size(); i++) {
			Point p = projection.toScreenLocation(line.points.get(i));
			if (i == 0) {
				path.moveTo(p.x, p.y);
			} else {
				path.lineTo(p.x, p.y);
			}
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(line.width);
		paint.setColor(line.color);
		canvas.drawPath(path, paint);
	}

	private void drawMarker(Canvas canvas, Projection projection, Marker marker) {
		Point p = projection.toScreenLocation(marker.position);
		Bitmap icon = marker.icon != null ? marker.icon.getBitmap(getContext()) : null;
		if (icon != null) {
			canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
		} else {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(0xFFE53935);
			canvas.drawCircle(p.x, p.y - 12, 10, paint);
		}
	}

	private void drawItems(Canvas canvas, Projection projection, ItemizedOverlay<?> overlay) {
		Drawable drawable = overlay.marker;
		if (drawable == null) {
			return;
		}
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		for (OverlayItem item : overlay.items) {
			Point p = projection.toScreenLocation(new LatLng(item.point.getLatitudeE6() / 1E6,
					item.point.getLongitudeE6() / 1E6));
			drawable.setBounds(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
			drawable.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(), y = event.getY();
		// Only one pointer is followed, so a pinch never zooms the map, unlike the SDK's map,
		// which zooms on a pinch.
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			downY = lastY = y;
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop)) {
				dragging = true;
				map.dragStart();
			}
			if (dragging) {
				map.dragBy(x - lastX, y - lastY);
				lastX = x;
				lastY = y;
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				map.dragEnd();
			} else {
				map.tap(x, y);
			}
			dragging = false;
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				map.dragEnd();
			}
			dragging = false;
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
