/*
 * Wraps ViewPager so that an IllegalArgumentException or ArrayIndexOutOfBoundsException raised
 * while intercepting touches is swallowed and reported as no interception.
 */
package com.calvator.milevik.imageshow;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ignore errors thrown by the pager while handling touches
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
        	return false;
        }catch ( ArrayIndexOutOfBoundsException e ) {
        	return false;
        }
    }
    
}
