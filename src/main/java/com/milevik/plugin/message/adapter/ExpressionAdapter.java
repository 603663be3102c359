/*
 * Shows one emoji icon per string in the list, turning each string into a drawable resource
 * through SmileUtils.
 */
package com.milevik.plugin.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.milevik.plugin.message.R;
import com.milevik.plugin.message.utils.SmileUtils;

import java.util.List;

/**
 * 表情adapter
 * 
 */
public class ExpressionAdapter extends ArrayAdapter<String> {

	public ExpressionAdapter(Context context, List<String> objects) {
		// The resource id 1 given to ArrayAdapter is not used by getView below, which inflates
		// row_expression itself.
		super(context, 1, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.row_expression, null);
		}

		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
		// getEmojiResId maps the row's string to the drawable id that is shown.
		imageView.setImageResource(SmileUtils.getEmojiResId(getItem(position)));

		return convertView;
	}
}
