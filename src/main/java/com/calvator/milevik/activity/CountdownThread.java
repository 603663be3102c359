package com.calvator.milevik.activity;

import android.view.View;

import com.calvator.milevik.R;

/**
 * The 60 seconds before the code may be sent again: the timer counts them down while the resend
 * link is off; at the end the link comes back. A thread that is no longer the screen's
 * countdownThread (a resend started a new one) or whose screen has closed stops.
 */
public class CountdownThread extends Thread {
	static final int SECONDS = 60;

	private final ForgetTwoActivity activity;

	public CountdownThread(ForgetTwoActivity activity) {
		super("ForgetCountdown");
		setDaemon(true);
		this.activity = activity;
	}

	private boolean current() {
		return activity.countdownThread == this && !activity.isFinishing();
	}

	@Override
	public void run() {
		for (int left = SECONDS; left > 0; left--) {
			if (!current()) {
				return;
			}
			show(left);
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				return;
			}
		}
		show(0);
	}

	private void show(final int left) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!current()) {
					return;
				}
				if (left > 0) {
					activity.timerView.setVisibility(View.VISIBLE);
					activity.timerView.setText(activity.getString(R.string.account_sms_wait, left));
					activity.resendView.setEnabled(false);
				} else {
					activity.timerView.setVisibility(View.GONE);
					activity.resendView.setEnabled(true);
				}
			}
		});
	}
}
