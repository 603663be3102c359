/*
 * Drives a hold-to-talk recording from the button's touch events. Down checks external storage and
 * starts the chat screen's recorder and popup; move switches the popup's cancel state by finger
 * height. Up cancels, refuses or sends the clip and restores the button, and a system cancel drops
 * the recording. Returning true from down is what keeps the later move and up events coming here.
 */
package com.calvator.milevik.activity;

import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.calvator.milevik.R;
import com.calvator.milevik.utils.ToastUtils;
import com.milevik.plugin.message.utils.StorageUtils;
import com.milevik.plugin.message.widget.RecordingPopupWindow;

/**
 * 按住说话: pressing starts a recording, lifting the finger sends it (at least one second long),
 * lifting it after sliding up above the button cancels it.
 */
public class VoiceTouchListener implements View.OnTouchListener {
	private final ChatActivity activity;

	public VoiceTouchListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				ToastUtils.showToast(activity, R.string.no_sdcard);
				return false;
			}
			activity.stopPlaying();
			activity.initRecorder();
			activity.startRecording();
			// startRecording reports failure only through isRecording, so the flag is checked here
			// and the recorder is stopped before giving up.
			if (!activity.isRecording) {
				activity.stopRecording();
				ToastUtils.showToast(activity, R.string.chat_record_failed);
				return false;
			}
			activity.holdToTalkButton.setBackgroundResource(R.drawable.chat_press_talk_pressed);
			activity.holdToTalkButton.setText(R.string.chat_release_to_send);
			activity.voicePopup = new RecordingPopupWindow(activity);
			activity.voicePopup.show(v);
			activity.voicePopup.setCancelling(false);
			return true;
		case MotionEvent.ACTION_MOVE:
			if (activity.voicePopup != null) {
				// Y is relative to the button, so a negative value means the finger is above the
				// button's top edge.
				activity.voicePopup.setCancelling(event.getY() < 0);
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (!activity.isRecording) {
				return true;
			}
			if (event.getY() < 0) {
				activity.cancelRecording();
				return true;
			}
			// Whole seconds, truncated: a 1.9 s press counts as 1, while a 0.9 s press counts as 0
			// and is refused as too short.
			int seconds = (int) ((System.currentTimeMillis() - activity.recordStartTime) / 1000L);
			activity.stopRecording();
			activity.dismissVoicePopup();
			if (seconds < 1) {
				ToastUtils.showToast(activity, R.string.chat_record_too_short);
			} else {
				activity.sendVoiceMessage(seconds);
			}
			// After a send the clip was moved away; what is left here is dropped.
			StorageUtils.deleteFile(ChatActivity.voiceTempDir + activity.voiceFileName);
			activity.holdToTalkButton.setBackgroundResource(R.drawable.chat_press_talk);
			activity.holdToTalkButton.setText(activity.getResources().getString(R.string.hold_to_talk));
			return true;
		case MotionEvent.ACTION_CANCEL:
			activity.cancelRecording();
			return true;
		default:
			return false;
		}
	}
}
