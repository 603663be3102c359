package com.calvator.milevik.activity;

/**
 * One poll of the recording volume; updateAmplitude posts the next while the recorder lives.
 */
public class AmplitudeRunnable implements Runnable {
	private final ChatActivity activity;

	public AmplitudeRunnable(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.updateAmplitude();
	}
}
