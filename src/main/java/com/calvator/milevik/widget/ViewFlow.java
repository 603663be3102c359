/*
 * Places adapter items side by side, each as wide as this view, and pages between them by
 * horizontal scrolling: page n sits at x = n * width, and the scroll position picks the page on
 * screen. Only pages within sideBuffer of currentPosition exist as children, held in loadedViews
 * starting at adapter position firstLoaded. A drag scrolls directly. On release, snapTo starts a
 * Scroller animation, and when it ends computeScroll commits the new currentPosition, moves the
 * window of views and notifies the listener before and after the switch.
 */
package com.calvator.milevik.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Scroller;

import com.calvator.milevik.R;

import java.util.LinkedList;

/**
 * 横向翻页的视图：每页是适配器的一项，左右滑动切换。只保留当前页两侧 sidebuffer 页的视图。
 */
public class ViewFlow extends ViewGroup {

	/**
	 * Speed in pixels per second, since the tracker is computed over 1000 ms; a release faster
	 * than this turns one page whatever the drag distance.
	 */
	private static final int SNAP_VELOCITY = 600;

	private Adapter adapter;
	private int currentPosition = 0;
	/**
	 * Adapter position of loadedViews.getFirst(); loadedViews holds consecutive positions starting
	 * here.
	 */
	private int firstLoaded = 0;
	private LinkedList<View> loadedViews = new LinkedList<View>();
	private int sideBuffer = 2;
	private PostViewSwitchedListener postViewSwitchedListener;

	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int touchSlop;
	private float lastMotionX;
	private float downX, downY;
	private boolean dragging = false;
	/**
	 * Page the running snap animation heads for, or -1 when there is none; computeScroll commits
	 * it once the scroller finishes.
	 */
	private int nextPosition = -1;

	public ViewFlow(Context context) {
		super(context);
		init(context);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewFlow);
		// Pages kept on each side of the current one; 2 when the attribute is absent.
		sideBuffer = a.getInt(R.styleable.ViewFlow_sidebuffer, 2);
		a.recycle();
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setPostViewSwitchedListener(PostViewSwitchedListener listener) {
		this.postViewSwitchedListener = listener;
	}

	public void setAdapter(Adapter adapter) {
		setAdapter(adapter, 0);
	}

	public void setAdapter(Adapter adapter, int initialPosition) {
		this.adapter = adapter;
		// Cancels any running snap and drops every child, so the window is rebuilt from scratch
		// for the new adapter.
		scroller.forceFinished(true);
		removeAllViewsInLayout();
		loadedViews.clear();
		int count = count();
		// Clamped into range: an initialPosition of 7 with 5 items gives 4, and an empty adapter
		// gives 0.
		currentPosition = count == 0 ? 0 : Math.max(0, Math.min(initialPosition, count - 1));
		fillViews();
		requestLayout();
		if (count > 0 && postViewSwitchedListener != null) {
			postViewSwitchedListener.onPostViewSwitched(currentPosition);
		}
	}

	public int getSelectedItemPosition() {
		return currentPosition;
	}

	private int count() {
		return adapter == null ? 0 : adapter.getCount();
	}

	// keeps the views of [current - sideBuffer, current + sideBuffer]
	private void fillViews() {
		int count = count();
		if (count == 0) {
			return;
		}
		// Example: currentPosition 5, sideBuffer 2 and 10 items keep positions 3..7; at position 0
		// only 0..2 are kept.
		int first = Math.max(0, currentPosition - sideBuffer);
		int last = Math.min(count - 1, currentPosition + sideBuffer);
		// Trims views that fell out of the window at either end, then grows the window on both
		// sides; views that overlap are kept, so a move of one page builds at most one new view.
		while (!loadedViews.isEmpty() && firstLoaded < first) {
			removeViewInLayout(loadedViews.removeFirst());
			firstLoaded++;
		}
		while (!loadedViews.isEmpty() && firstLoaded + loadedViews.size() - 1 > last) {
			removeViewInLayout(loadedViews.removeLast());
		}
		// With no overlap, the old firstLoaded no longer applies, so the window restarts at first
		// and the loops below fill it.
		if (loadedViews.isEmpty()) {
			firstLoaded = first;
		}
		while (firstLoaded > first) {
			firstLoaded--;
			loadedViews.addFirst(makeView(firstLoaded));
		}
		while (firstLoaded + loadedViews.size() - 1 < last) {
			loadedViews.addLast(makeView(firstLoaded + loadedViews.size()));
		}
	}

	private View makeView(int position) {
		// convertView is always null, so the adapter builds a fresh view for each position loaded.
		View child = adapter.getView(position, null, this);
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
		// Added during layout without requesting a layout of its own; setAdapter and computeScroll
		// call requestLayout after filling.
		addViewInLayout(child, -1, params, true);
		return child;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Every child is forced to this view's full width. Its height follows its own layout
		// height against the parent's spec, and this view takes the tallest child.
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height);
			child.measure(childWidthSpec, childHeightSpec);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		setMeasuredDimension(width, resolveSize(maxHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		for (int i = 0; i < loadedViews.size(); i++) {
			View child = loadedViews.get(i);
			// Places each page by its adapter position, not its child index, so page n always
			// spans n*width to (n+1)*width.
			int left = (firstLoaded + i) * width;
			child.layout(left, 0, left + width, Math.max(height, child.getMeasuredHeight()));
		}
		// Re-anchors the scroll only when no drag or snap is moving it; otherwise a relayout
		// during a gesture would jump the page.
		if (scroller.isFinished() && !dragging) {
			scrollTo(currentPosition * width, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With one page or none there is nothing to swipe, so touches go to the children.
		if (count() <= 1) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastMotionX = ev.getX();
			downY = ev.getY();
			// A touch that lands while a snap is still animating is taken at once as a drag.
			dragging = !scroller.isFinished();
			// a sideways drag that starts here pages this view, not an outer pager
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - downX);
			float dy = Math.abs(ev.getY() - downY);
			// Claims the gesture once horizontal travel passes the touch slop and exceeds vertical
			// travel; a mostly vertical drag is handed back to the parent.
			if (!dragging && dx > touchSlop && dx > dy) {
				dragging = true;
				lastMotionX = ev.getX();
			} else if (!dragging && dy > touchSlop && dy > dx) {
				// an up/down drag belongs to the outer scroll
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		// Returning true takes the rest of the gesture from the children and sends it to
		// onTouchEvent.
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (count() == 0 || getWidth() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		int width = getWidth();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			downX = lastMotionX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (dragging) {
				int dx = (int) (lastMotionX - ev.getX());
				// dx is positive when the finger moves left. The scroll is clamped between the
				// first page and the last, so dragging stops at the ends.
				int x = Math.max(0, Math.min(getScrollX() + dx, (count() - 1) * width));
				scrollTo(x, 0);
			}
			lastMotionX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				velocityTracker.computeCurrentVelocity(1000);
				int velocity = (int) velocityTracker.getXVelocity();
				int target;
				// Positive velocity means the finger moved right, which brings in the previous
				// page.
				if (velocity > SNAP_VELOCITY && currentPosition > 0) {
					target = currentPosition - 1;
				} else if (velocity < -SNAP_VELOCITY && currentPosition < count() - 1) {
					target = currentPosition + 1;
				} else {
					// A slow release rounds to the nearest page: with width 400 and scrollX 620,
					// (620 + 200) / 400 gives page 2.
					target = (getScrollX() + width / 2) / width;
				}
				snapTo(target);
			}
			dragging = false;
			// The tracker is released at the end of each gesture and obtained again on the next
			// touch.
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		}
		return true;
	}

	private void snapTo(int position) {
		position = Math.max(0, Math.min(position, count() - 1));
		nextPosition = position;
		int dx = position * getWidth() - getScrollX();
		// Duration is 2 ms per pixel, capped at 500 ms, so a 100 px snap takes 200 ms.
		scroller.startScroll(getScrollX(), 0, dx, 0, Math.min(Math.abs(dx) * 2, 500));
		invalidate();
	}

	@Override
	public void computeScroll() {
		// While the scroller runs, each frame applies its position and asks for another frame.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		} else if (nextPosition != -1) {
			// nextPosition is cleared before the listeners run, so a switch is committed once.
			int position = nextPosition;
			nextPosition = -1;
			if (position != currentPosition) {
				if (postViewSwitchedListener != null) {
					postViewSwitchedListener.onBeforeSwitched(currentPosition);
				}
				currentPosition = position;
				// Moves the window of views around the new page; the layout that follows
				// re-anchors the scroll to it.
				fillViews();
				requestLayout();
				if (postViewSwitchedListener != null) {
					postViewSwitchedListener.onPostViewSwitched(currentPosition);
				}
			}
		}
	}

	/**
	 * 页面切换时得到切换后的视图和位置。
	 */
	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}
}
