/*
 * WheelView calls this for each change of its current item, passing the old and new index.
 */
package com.calvator.milevik.widget.wheel;

/**
 * 滚轮当前项变化的回调。
 */
public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
