package com.calvator.milevik.activity;

import android.os.CountDownTimer;
import android.widget.Button;

import com.calvator.milevik.R;

/**
 * The 60 seconds before the registration's code may be asked for again: the SMS button counts
 * them down and is freed at the end.
 */
public class SmsCountDown extends CountDownTimer {
	static final long SECONDS = 60;

	private final RegistActivity activity;

	public SmsCountDown(RegistActivity activity) {
		super(SECONDS * 1000L, 1000L);
		this.activity = activity;
	}

	private Button button() {
		return (Button) activity.findViewById(R.id.btn_sms_code);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		Button button = button();
		button.setEnabled(false);
		button.setText(activity.getString(R.string.account_sms_wait, (millisUntilFinished + 999) / 1000));
	}

	@Override
	public void onFinish() {
		Button button = button();
		button.setEnabled(true);
		button.setText(R.string.account_sms_get);
	}
}
