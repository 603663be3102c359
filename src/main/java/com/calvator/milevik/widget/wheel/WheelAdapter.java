/*
 * Source of the wheel's items: the count, plus the label text and value for each index.
 */
package com.calvator.milevik.widget.wheel;

/**
 * 滚轮的数据：每项显示的文字和它代表的值。
 */
public interface WheelAdapter {

	int getItemsCount();

	String getItem(int index);

	Object getItemValue(int index);
}
