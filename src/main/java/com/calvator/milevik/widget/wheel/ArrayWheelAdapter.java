/*
 * Wheel adapter over an array: each label is the element's toString and each value is the element
 * itself, and out-of-range indices give null.
 */
package com.calvator.milevik.widget.wheel;

/**
 * 以数组为数据的滚轮适配器，值就是数组元素本身。
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

	private T[] items;

	public ArrayWheelAdapter(T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	public String getItem(int index) {
		// A null element has no label.
		if (index < 0 || index >= getItemsCount() || items[index] == null) {
			return null;
		}
		return items[index].toString();
	}

	public Object getItemValue(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		return items[index];
	}
}
