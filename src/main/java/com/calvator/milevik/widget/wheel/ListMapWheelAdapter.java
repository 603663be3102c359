/*
 * Wheel adapter over a list of maps: each row shows its "name" entry and yields its "code" entry
 * as its value. A null list counts as empty, and out-of-range indices give null.
 */
package com.calvator.milevik.widget.wheel;

import java.util.List;
import java.util.Map;

/**
 * 以 Map 列表为数据的滚轮适配器：显示 "name"，值为 "code"。
 */
public class ListMapWheelAdapter implements WheelAdapter {

	private List<Map<String, Object>> data;

	public ListMapWheelAdapter(List<Map<String, Object>> data) {
		this.data = data;
	}

	public int getItemsCount() {
		return data == null ? 0 : data.size();
	}

	public String getItem(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		Object name = data.get(index).get("name");
		return name == null ? null : name.toString();
	}

	public Object getItemValue(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		return data.get(index).get("code");
	}
}
