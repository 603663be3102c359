/*
 * Extends SimpleAdapter so each row's background follows the "checked" entry of its data map, and
 * so a Boolean bound to a view that is not Checkable sets that view's visibility instead of using
 * the default binding.
 */
package com.calvator.milevik.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.SimpleAdapter;

import com.calvator.milevik.R;

import java.util.List;
import java.util.Map;

/**
 * SimpleAdapter 的行带选中状态：数据里 "checked" 为 true 的行用选中底色，布尔值绑定到非 Checkable 的视图时
 * 以显示/隐藏表示。
 */
public class MySimpleAdapter extends SimpleAdapter {

	private Context context;
	/**
	 * Kept so getView can read a row's map by position; it is the same list handed to
	 * SimpleAdapter.
	 */
	private List<? extends Map<String, ?>> data;

	public MySimpleAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		this.context = context;
		this.data = data;
		setViewBinder(new ViewBinder() {
			public boolean setViewValue(View view, Object value, String text) {
				// True shows the view, and false makes it INVISIBLE, which keeps its space in the
				// row; Checkable views and all other values return false and get SimpleAdapter's
				// default binding.
				if (value instanceof Boolean && !(view instanceof Checkable)) {
					view.setVisibility((Boolean) value ? View.VISIBLE : View.INVISIBLE);
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		// A missing or non-Boolean "checked" value counts as unchecked, because only
		// Boolean.TRUE.equals matches; unchecked rows get gray.
		Object checked = data.get(position).get("checked");
		view.setBackgroundColor(context.getResources().getColor(
				Boolean.TRUE.equals(checked) ? R.color.white_smoke : R.color.gray));
		return view;
	}
}
