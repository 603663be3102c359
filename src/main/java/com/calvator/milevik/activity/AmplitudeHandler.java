package com.calvator.milevik.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the volume polling of a recording on the main thread; a message asks for one poll now.
 */
public class AmplitudeHandler extends Handler {
	private final ChatActivity activity;

	public AmplitudeHandler(ChatActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isRecording) {
			activity.updateAmplitude();
		}
	}
}
