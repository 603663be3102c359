package com.milevik.plugin.message.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.milevik.plugin.message.R;

/**
 * 录音弹窗: a microphone with the volume level (1 to 7) in the middle of the screen while a voice
 * is recorded, and the hint how to cancel.
 */
public class RecordingPopupWindow extends PopupWindow {
	private static final int[] LEVELS = { R.drawable.record_volume_1, R.drawable.record_volume_2,
			R.drawable.record_volume_3, R.drawable.record_volume_4, R.drawable.record_volume_5,
			R.drawable.record_volume_6, R.drawable.record_volume_7 };

	private ImageView volumeView;
	private TextView hintView;

	public RecordingPopupWindow(Context context) {
		super(LayoutInflater.from(context).inflate(R.layout.popup_recording, null),
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		volumeView = (ImageView) getContentView().findViewById(R.id.iv_record_volume);
		hintView = (TextView) getContentView().findViewById(R.id.tv_record_hint);
		setFocusable(false);
		setTouchable(false);
	}

	public void show(View anchor) {
		showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}

	public void setVolumeLevel(int level) {
		int index = Math.max(1, Math.min(LEVELS.length, level)) - 1;
		volumeView.setImageResource(LEVELS[index]);
	}

	/**
	 * Shows whether lifting the finger now sends (false) or cancels (true) the voice.
	 */
	public void setCancelling(boolean cancelling) {
		hintView.setText(cancelling ? R.string.chat_release_to_cancel : R.string.chat_slide_up_to_cancel);
		hintView.setBackgroundResource(cancelling ? R.color.chat_cancel_hint : android.R.color.transparent);
	}

	public void dismissPopup() {
		if (isShowing()) {
			dismiss();
		}
	}
}
