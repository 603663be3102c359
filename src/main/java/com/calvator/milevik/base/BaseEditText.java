/*
 * Adds a tap-to-clear delete icon to a text field: the icon sits at the right end while the field
 * holds text and is removed when the field is empty. Each constructor calls init, which loads the
 * drawables and attaches a ClearTextWatcher that is given this field; updateClearIcon chooses the
 * drawable from the current length. onTouchEvent clears the text when a tap ends within the
 * rightmost 50 pixels of the field's visible bounds.
 */
package com.calvator.milevik.base;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.calvator.milevik.R;

/**
 * 应用的EditText基类
 */
public class BaseEditText extends EditText {

	private Context context;
	private Drawable clearDrawable;
	private Drawable leftDrawable;

	public BaseEditText(Context context) {
		super(context);
		this.context = context;

		init();

	}

	public BaseEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		init();
	}

	public BaseEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;

		init();
	}

	private void init() {

		leftDrawable = context.getResources().getDrawable(
				R.drawable.base_edit_left);

		clearDrawable = context.getResources().getDrawable(
				R.drawable.base_edit_del);

		this.addTextChangedListener(new ClearTextWatcher(this));
		
		// The superclass constructor may already have set text from XML before the watcher was
		// attached, so the icon is brought in line once here.
		updateClearIcon();
	}

	final void updateClearIcon() {

		// Setting all four slots also removes any left, top or bottom drawable given in the
		// layout.
		if (length() <= 0) {
			this.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		} else {
			this.setCompoundDrawablesWithIntrinsicBounds(null, null,
					clearDrawable, null);
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/** 
     * 点击右侧删除图标时清空文本 
     */  
    @Override  
    public boolean onTouchEvent(MotionEvent event) {  
        if (clearDrawable != null  
                && event.getAction() == MotionEvent.ACTION_UP) {  
            int eventX = (int) event.getRawX();  
            int eventY = (int) event.getRawY();  
            String position = "eventX = " + eventX + "; eventY = " + eventY;  
            Rect rect = new Rect();  
            getGlobalVisibleRect(rect);  
            // Example: visible bounds from x 100 to 700 give a hit zone from 650 to 700 over the
            // full height, so an ACTION_UP at x 680 inside it empties the field; the event still
            // goes to the superclass afterwards.
            rect.left = rect.right - 50;  
            if (rect.contains(eventX, eventY))  
                setText("");  
        }  
        return super.onTouchEvent(event);  
    } 
}
