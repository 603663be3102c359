/*
 * Draws a vertical wheel of adapter items around a centre row, and the user drags or flings it to
 * choose. scrollOffset stays within half an item height: when a drag pushes it further, scrollBy
 * moves currentItem by one, shifts the offset back by an item height and notifies the listeners.
 * Flings and snaps run in a Scroller whose y deltas computeScroll feeds to the same scrollBy. When
 * the Scroller finishes, justify scrolls the offset back to zero. In cyclic mode indices wrap;
 * otherwise the wheel stops at the first and last item.
 */
package com.calvator.milevik.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.calvator.milevik.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动或甩动选择一项，中间一行为当前项，当前项右边显示 label。
 */
public class WheelView extends View {

	private WheelAdapter adapter;
	private int currentItem = 0;
	/**
	 * Sets the view's height in rows; onDraw draws visibleItems / 2 + 1 rows on each side of the
	 * centre.
	 */
	private int visibleItems = 5;
	private boolean cyclic = false;
	private String label;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	private Paint itemPaint;
	private Paint currentPaint;
	private Paint labelPaint;
	private Paint linePaint;
	private int itemHeight;

	/**
	 * Pixel offset of the drawn rows from their rest positions, where positive moves them down;
	 * scrollBy keeps it within half an item height of zero.
	 */
	private float scrollOffset = 0;
	private float lastTouchY;
	/**
	 * Last y read from the scroller. Every scroller run starts at 0, so the change since this
	 * value is what scrollBy applies.
	 */
	private int lastScrollerY;
	private Scroller scroller;
	private VelocityTracker velocityTracker;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
		// Each row is 40 dp tall, so 5 visible items make the wheel 200 dp plus padding.
		itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());

		itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		itemPaint.setTextSize(textSize);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		itemPaint.setColor(getResources().getColor(R.color.wheel_text));

		// Copies itemPaint's size and alignment and changes colour and boldness for the centre
		// row; labelPaint copies that again, left-aligned at 80% of the size.
		currentPaint = new Paint(itemPaint);
		currentPaint.setColor(getResources().getColor(R.color.wheel_text_current));
		currentPaint.setFakeBoldText(true);

		labelPaint = new Paint(currentPaint);
		labelPaint.setTextAlign(Paint.Align.LEFT);
		labelPaint.setTextSize(textSize * 0.8f);

		linePaint = new Paint();
		linePaint.setColor(getResources().getColor(R.color.wheel_line));
		linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));

		scroller = new Scroller(context);
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		scroller.forceFinished(true);
		scrollOffset = 0;
		// currentItem is kept while the new adapter still has that index; otherwise it falls back
		// to 0 without notifying listeners.
		if (currentItem >= itemsCount()) {
			currentItem = 0;
		}
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * animated 时从当前项滚到新项，否则直接跳过去。
	 */
	public void setCurrentItem(int index, boolean animated) {
		int count = itemsCount();
		if (count == 0) {
			return;
		}
		if (cyclic) {
			// The double modulo also wraps negatives: with 12 items, -1 becomes 11 and 13 becomes
			// 1.
			index = ((index % count) + count) % count;
		} else if (index < 0 || index >= count) {
			return;
		}
		if (index == currentItem) {
			return;
		}
		scroller.forceFinished(true);
		// Animates only once laid out. The scroll of (currentItem - index) items moves the content
		// up to bring in a later item, and scrollBy changes currentItem at each row it passes, so
		// listeners hear every intermediate step.
		if (animated && getHeight() > 0) {
			lastScrollerY = 0;
			scroller.startScroll(0, 0, 0, (currentItem - index) * itemHeight, 300);
			invalidate();
		} else {
			scrollOffset = 0;
			// A jump notifies listeners once, with the old and new index.
			changeCurrent(index);
		}
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private int itemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private void changeCurrent(int index) {
		int old = currentItem;
		currentItem = index;
		invalidate();
		if (old != index) {
			// Iterates over a copy, so a listener can add listeners while being notified.
			for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
				listener.onChanged(this, old, index);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = visibleItems * itemHeight + getPaddingTop() + getPaddingBottom();
		float textWidth = 0;
		for (int i = 0; i < itemsCount(); i++) {
			String text = adapter.getItem(i);
			if (text != null) {
				textWidth = Math.max(textWidth, currentPaint.measureText(text));
			}
		}
		if (label != null) {
			// Counting the label twice leaves room for it to the right of text that stays centred.
			textWidth += 2 * labelPaint.measureText(label);
		}
		int width = (int) textWidth + itemHeight + getPaddingLeft() + getPaddingRight();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = itemsCount();
		float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
		float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

		// The two lines frame the centre row, one item height apart, and are drawn even when the
		// adapter is empty.
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
		if (count == 0) {
			return;
		}

		// Draws one row beyond the visible half on each side, so a row sliding in with the offset
		// is already drawn; with 5 visible items, i runs from -3 to 3.
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			float y = centerY + i * itemHeight + scrollOffset;
			Paint paint = i == 0 ? currentPaint : itemPaint;
			// Shifts the baseline so the text's vertical middle sits on y; ascent is negative.
			float baseline = y - (paint.descent() + paint.ascent()) / 2f;
			canvas.drawText(text, centerX, baseline, paint);
			if (i == 0 && label != null && label.trim().length() > 0) {
				// The label starts 8 px past the right edge of the centred current text.
				canvas.drawText(label, centerX + paint.measureText(text) / 2f + 8, baseline, labelPaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || itemsCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			lastTouchY = event.getY();
			// Keeps a scrolling parent from taking the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			scrollBy(event.getY() - lastTouchY);
			lastTouchY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			int velocity = (int) velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			lastScrollerY = 0;
			// A release faster than two item heights per second flings, up to 50 items each way; a
			// slower one only settles the offset.
			if (Math.abs(velocity) > itemHeight * 2) {
				scroller.fling(0, 0, 0, velocity, 0, 0, -itemHeight * 50, itemHeight * 50);
			} else {
				justify();
			}
			invalidate();
			break;
		}
		return true;
	}

	// moving the content down by delta pixels brings earlier items to the centre
	private void scrollBy(float delta) {
		int count = itemsCount();
		scrollOffset += delta;
		// Example: with itemHeight 40, offset 15 plus a delta of 30 gives 45, which is over 20, so
		// the previous item becomes current and the offset becomes 5.
		while (scrollOffset > itemHeight / 2f) {
			if (!cyclic && currentItem == 0) {
				// At the first item of a non-cyclic wheel, the offset stops at half an item
				// instead of wrapping.
				scrollOffset = Math.min(scrollOffset, itemHeight / 2f);
				break;
			}
			scrollOffset -= itemHeight;
			changeCurrent(cyclic ? (currentItem - 1 + count) % count : currentItem - 1);
		}
		while (scrollOffset < -itemHeight / 2f) {
			if (!cyclic && currentItem == count - 1) {
				scrollOffset = Math.max(scrollOffset, -itemHeight / 2f);
				break;
			}
			scrollOffset += itemHeight;
			changeCurrent(cyclic ? (currentItem + 1) % count : currentItem + 1);
		}
		invalidate();
	}

	private void justify() {
		// Scrolls by minus the rounded offset so the current item ends centred; a sub-pixel
		// remainder is simply zeroed.
		if (Math.round(scrollOffset) != 0) {
			lastScrollerY = 0;
			scroller.startScroll(0, 0, 0, -Math.round(scrollOffset), 200);
		} else {
			scrollOffset = 0;
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			scrollBy(y - lastScrollerY);
			lastScrollerY = y;
			// When a fling or snap ends, justify starts a settling scroll whose frames also arrive
			// here.
			if (scroller.isFinished()) {
				justify();
			}
			postInvalidate();
		}
	}
}
