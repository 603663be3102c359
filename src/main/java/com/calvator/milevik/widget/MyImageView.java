/*
 * Turns touches into a click only when the finger has moved no more than 50 pixels vertically in
 * total. Absolute deltas accumulate, so 30 down then 30 back up sums to 60, and UP then returns
 * false without performClick.
 */
package com.calvator.milevik.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class MyImageView extends ImageView {
	private float yLast;
	private float yDistance;
	
	public MyImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyImageView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// Reset on each new gesture so distance from a previous touch does not carry over.
			yDistance = 0;
			yLast = event.getY();
			return true;
		}
		case MotionEvent.ACTION_MOVE: {
			final float y = event.getY();
			float deltaY = Math.abs(y - yLast);
			yDistance += deltaY;
			yLast = y;
			if(yDistance > 50)
				return false;
			// a move within the threshold keeps the gesture; the click fires on UP
			return true;
		}
		case MotionEvent.ACTION_UP: {
			if(yDistance > 50)
				return false;
			performClick();
			break;
		}
		}
		return false;
	}
	
}
