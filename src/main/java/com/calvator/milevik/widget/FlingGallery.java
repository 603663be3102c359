/*
 * Shows one adapter item at a time and moves to the neighbouring item on a horizontal fling, or on
 * a drag of a third of the width. Built pages are kept by position in pages and reused when
 * revisited. A page whose tag is a HouseInfoView receives the activity lifecycle calls. Switching
 * pages pauses the old one and resumes the new one only while resumed is true.
 * onInterceptTouchEvent takes over a gesture once it is clearly horizontal, and onTouchEvent
 * decides the move on release.
 */
package com.calvator.milevik.widget;

import android.app.Activity;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * 房源详情的翻页容器：每页是适配器的一项（HouseInfoView），左右甩动切换到上一套/下一套房源。
 * 收藏按钮挂在本视图的 tag 上，供各页取用；activity 的生命周期转给当前页。
 */
public class FlingGallery extends FrameLayout {

	private static final int SNAP_VELOCITY = 600;

	private Adapter adapter;
	/**
	 * -1 while nothing is shown, which makes currentInfo return null.
	 */
	private int currentPosition = -1;
	private SparseArray<View> pages = new SparseArray<View>();
	private boolean resumed = false;

	private VelocityTracker velocityTracker;
	private int touchSlop;
	private float downX, downY;
	private boolean dragging = false;

	public FlingGallery(Activity context, Button favButton) {
		super(context);
		setTag(favButton);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * Clears all built pages, then shows the clamped position; for example, 7 with 5 items shows
	 * item 4. An empty adapter shows nothing.
	 */
	public void setAdapter(Adapter adapter, int position) {
		this.adapter = adapter;
		pages.clear();
		removeAllViews();
		currentPosition = -1;
		if (adapter.getCount() > 0) {
			showPage(Math.max(0, Math.min(position, adapter.getCount() - 1)), 0);
		}
	}

	private void showPage(int position, int direction) {
		// Read before currentPosition changes, so this is the page being left.
		HouseInfoView old = currentInfo();
		if (old != null && resumed) {
			old.onPause();
		}
		View page = pages.get(position);
		if (page == null) {
			page = adapter.getView(position, null, this);
			pages.put(position, page);
		}
		removeAllViews();
		addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		currentPosition = position;
		if (direction != 0) {
			// Direction -1 slides the new page in from a parent width to the left, and 1 from the
			// right.
			Animation in = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, direction, Animation.RELATIVE_TO_PARENT, 0,
					Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
			in.setDuration(300);
			page.startAnimation(in);
		}
		HouseInfoView info = currentInfo();
		if (info != null && resumed) {
			info.onResume();
		}
	}

	private HouseInfoView currentInfo() {
		View page = currentPosition < 0 ? null : pages.get(currentPosition);
		if (page != null && page.getTag() instanceof HouseInfoView) {
			return (HouseInfoView) page.getTag();
		}
		return null;
	}

	public void favHouse() {
		HouseInfoView info = currentInfo();
		if (info != null) {
			info.favHouse();
		}
	}

	public void onResume() {
		resumed = true;
		HouseInfoView info = currentInfo();
		if (info != null) {
			info.onResume();
		}
	}

	public void onPause() {
		resumed = false;
		HouseInfoView info = currentInfo();
		if (info != null) {
			info.onPause();
		}
	}

	public void onRestart() {
		HouseInfoView info = currentInfo();
		if (info != null) {
			info.onRestart();
		}
	}

	public void onDestroy() {
		for (int i = 0; i < pages.size(); i++) {
			Object tag = pages.valueAt(i).getTag();
			if (tag instanceof HouseInfoView) {
				((HouseInfoView) tag).onDestroy();
			}
		}
		pages.clear();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - downX);
			float dy = Math.abs(ev.getY() - downY);
			// Treated as horizontal only past the touch slop and when more than twice the vertical
			// move. For example, dx 30 and dy 10 take over, while dx 30 and dy 20 leave the
			// gesture to the children.
			if (dx > touchSlop && dx > 2 * dy) {
				dragging = true;
			}
			break;
		}
		// Fed on every event, even before the gesture is taken over, so the tracker already holds
		// the early movement when onTouchEvent takes over.
		trackVelocity(ev);
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		trackVelocity(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			// Returning true on down keeps the rest of an unclaimed gesture coming here.
			return true;
		case MotionEvent.ACTION_UP:
			if (velocityTracker != null && adapter != null) {
				// A unit of 1000 gives pixels per second, the scale SNAP_VELOCITY uses.
				velocityTracker.computeCurrentVelocity(1000);
				float velocity = velocityTracker.getXVelocity();
				float dx = ev.getX() - downX;
				// A positive velocity or dx means the finger moved right, which shows the previous
				// item. At the first or last item nothing changes.
				if ((velocity > SNAP_VELOCITY || dx > getWidth() / 3f) && currentPosition > 0) {
					showPage(currentPosition - 1, -1);
				} else if ((velocity < -SNAP_VELOCITY || dx < -getWidth() / 3f) && currentPosition < adapter.getCount() - 1) {
					showPage(currentPosition + 1, 1);
				}
			}
			// fall through
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		}
		return true;
	}

	private void trackVelocity(MotionEvent ev) {
		// A new gesture drops samples left over from an earlier one whose tracker was not
		// recycled.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && velocityTracker != null) {
			velocityTracker.clear();
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
	}
}
