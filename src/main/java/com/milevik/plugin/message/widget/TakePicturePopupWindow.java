package com.milevik.plugin.message.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.milevik.plugin.message.R;

/**
 * 拍照弹窗: 拍照 / 从相册选择 / 取消 at the bottom of the screen. The listener gets the two choices
 * (ids btn_take_photo and btn_pick_photo); any choice closes it.
 */
public class TakePicturePopupWindow extends PopupWindow {

	public TakePicturePopupWindow(Activity activity, final View.OnClickListener listener) {
		super(LayoutInflater.from(activity).inflate(R.layout.popup_take_picture, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		setBackgroundDrawable(new ColorDrawable(0));
		setOutsideTouchable(true);
		View.OnClickListener choice = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (v.getId() != R.id.btn_cancel_picture) {
					listener.onClick(v);
				}
			}
		};
		getContentView().findViewById(R.id.btn_take_photo).setOnClickListener(choice);
		getContentView().findViewById(R.id.btn_pick_photo).setOnClickListener(choice);
		getContentView().findViewById(R.id.btn_cancel_picture).setOnClickListener(choice);
	}
}
