// Stand-in for the Baidu SDK class com.baidu.mapapi.map.BaiduMap (map SDK v3). It keeps the overlays, the info
// window, the map status (centre and zoom) and the listeners. Status changes call the status listener on the main
// looper; taps on the MapView go to the marker click listeners (a marker under the tap) or the map click listener.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	static final float MIN_ZOOM = 3f;
	static final float MAX_ZOOM = 21f;
	/** Icon size used to hit a marker whose icon has no bitmap. */
	private static final int DEFAULT_ICON = 48;

	private final MapView view;
	private final Handler handler = new Handler(Looper.getMainLooper());
	final List<Overlay> overlays = new ArrayList<Overlay>();
	private final List<OnMarkerClickListener> markerClickListeners = new ArrayList<OnMarkerClickListener>();
	private OnMapClickListener mapClickListener;
	private OnMapStatusChangeListener statusListener;
	private OnMapLoadedCallback loadedCallback;
	InfoWindow infoWindow;
	private LatLng target = new LatLng(39.915, 116.404);
	private float zoom = 12f;
	private boolean myLocationEnabled;
	boolean clickEnabled = true;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay();
		overlay.map = this;
		overlays.add(overlay);
		refreshView();
		return overlay;
	}

	void removeOverlay(Overlay overlay) {
		overlays.remove(overlay);
		overlay.map = null;
		refreshView();
	}

	/** Removes every overlay and the info window; listeners and status stay. */
	public void clear() {
		for (Overlay overlay : overlays) {
			overlay.map = null;
		}
		overlays.clear();
		removeInfoWindow();
		refreshView();
	}

	public void showInfoWindow(InfoWindow window) {
		removeInfoWindow();
		infoWindow = window;
		if (window.view.getParent() instanceof ViewGroup) {
			((ViewGroup) window.view.getParent()).removeView(window.view);
		}
		view.addView(window.view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
	}

	private void removeInfoWindow() {
		if (infoWindow != null) {
			view.removeView(infoWindow.view);
			infoWindow = null;
		}
	}

	/** Listeners are kept in order; a tapped marker goes to each until one returns true. */
	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		if (listener != null && !markerClickListeners.contains(listener)) {
			markerClickListeners.add(listener);
		}
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusListener = listener;
	}

	/** Nothing has to load, so the callback is called on the main looper's next turn. */
	public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
		loadedCallback = callback;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null && loadedCallback == callback) {
					callback.onMapLoaded();
				}
			}
		});
	}

	public MapStatus getMapStatus() {
		return new MapStatus(target, zoom, getProjection().visibleBounds());
	}

	public void setMapStatus(MapStatusUpdate update) {
		changeStatus(update);
	}

	public void animateMapStatus(MapStatusUpdate update) {
		changeStatus(update);
	}

	public Projection getProjection() {
		return new Projection(target, zoom, view.mapWidth(), view.mapHeight());
	}

	/** The markers whose position lies in the box (for tests: what the map shows). */
	public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
		List<Marker> markers = new ArrayList<Marker>();
		for (Overlay overlay : overlays) {
			if (overlay instanceof Marker) {
				LatLng p = ((Marker) overlay).position;
				if (p.latitude <= bounds.northeast.latitude && p.latitude >= bounds.southwest.latitude
						&& p.longitude <= bounds.northeast.longitude && p.longitude >= bounds.southwest.longitude) {
					markers.add((Marker) overlay);
				}
			}
		}
		return markers;
	}

	/** The status is updated at once; the listener hears start, change and finish on the main looper. */
	private void changeStatus(MapStatusUpdate update) {
		final MapStatus before = getMapStatus();
		if (update.bounds != null) {
			moveTo(update.bounds.getCenter(), zoomToFit(update.bounds));
		} else {
			moveTo(update.target != null ? update.target : target, Float.isNaN(update.zoom) ? zoom : update.zoom);
		}
		final MapStatus after = getMapStatus();
		handler.post(new Runnable() {
			@Override
			public void run() {
				OnMapStatusChangeListener listener = statusListener;
				if (listener != null) {
					listener.onMapStatusChangeStart(before);
					listener.onMapStatusChange(after);
					listener.onMapStatusChangeFinish(after);
				}
			}
		});
	}

	private void moveTo(LatLng center, float newZoom) {
		target = center;
		zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
		refreshView();
	}

	/** The largest zoom at which the box fits the view. */
	private float zoomToFit(LatLngBounds bounds) {
		double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
		double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
		double cos = Math.cos(Math.toRadians(bounds.getCenter().latitude));
		double fit = MAX_ZOOM;
		if (lngSpan > 0) {
			fit = Math.min(fit, log2(360.0 * view.mapWidth() / (256.0 * lngSpan)));
		}
		if (latSpan > 0) {
			fit = Math.min(fit, log2(360.0 * cos * view.mapHeight() / (256.0 * latSpan)));
		}
		return (float) fit;
	}

	private static double log2(double value) {
		return Math.log(value) / Math.log(2);
	}

	// Called by MapView's touch handling.

	void tap(float x, float y) {
		if (!clickEnabled) {
			return;
		}
		Projection projection = getProjection();
		Marker hit = null;
		for (Overlay overlay : overlays) {
			if (overlay instanceof Marker && hits((Marker) overlay, projection, x, y)
					&& (hit == null || overlay.zIndex >= hit.zIndex)) {
				hit = (Marker) overlay;
			}
		}
		if (hit != null) {
			for (OnMarkerClickListener listener : new ArrayList<OnMarkerClickListener>(markerClickListeners)) {
				if (listener.onMarkerClick(hit)) {
					break;
				}
			}
		} else if (mapClickListener != null) {
			mapClickListener.onMapClick(projection.at(x, y));
		}
	}

	/** The icon's bottom centre sits on the marker's point. */
	private boolean hits(Marker marker, Projection projection, float x, float y) {
		Point p = projection.toScreenLocation(marker.position);
		Bitmap icon = marker.icon != null ? marker.icon.getBitmap(view.getContext()) : null;
		int w = icon != null ? icon.getWidth() : DEFAULT_ICON;
		int h = icon != null ? icon.getHeight() : DEFAULT_ICON;
		return x >= p.x - w / 2f && x <= p.x + w / 2f && y >= p.y - h && y <= p.y;
	}

	void dragStart() {
		if (statusListener != null) {
			statusListener.onMapStatusChangeStart(getMapStatus());
		}
	}

	void dragBy(float dx, float dy) {
		Projection projection = getProjection();
		moveTo(new LatLng(target.latitude + dy * projection.latPerPixel,
				target.longitude - dx * projection.lngPerPixel), zoom);
		if (statusListener != null) {
			statusListener.onMapStatusChange(getMapStatus());
		}
	}

	void dragEnd() {
		if (statusListener != null) {
			statusListener.onMapStatusChangeFinish(getMapStatus());
		}
	}

	private void refreshView() {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			view.requestLayout();
			view.invalidate();
		} else {
			view.postInvalidate();
		}
	}
}
