/*
 * Runs on the main looper and turns the two outcomes posted by the start task into screen actions.
 * When a token has loaded, it stores the token and its expiry in the preferences, opens the
 * loading screen and closes this one. When there is no network, it shows a dialog that can't be
 * dismissed by back; its retry button reruns StartActivity.startRequest and its exit button closes
 * the screen.
 */
package com.calvator.milevik.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.R;

/**
 * 1: the token is saved to PatrolerInfo and the start goes on to LoadingActivity. 7: no network;
 * the user is told so and may retry.
 */
public class StartHandler extends Handler {
	static final int TOKEN_LOADED = 1;
	static final int NO_NETWORK = 7;

	private final StartActivity activity;

	public StartHandler(StartActivity activity) {
		// Bound to the main looper, so the dialog and the screen switch run on the UI thread
		// whichever thread built the handler.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A message that arrives after the screen began finishing is dropped, so no dialog is
		// shown on a closing window.
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case TOKEN_LOADED:
			activity.prefs.edit()
					.putString("Token", activity.tokenResult.getToken())
					.putLong("SaveTime", activity.tokenResult.getExpireAt())
					.commit();
			activity.startActivity(new Intent(activity, LoadingActivity.class));
			activity.finish();
			break;
		case NO_NETWORK:
			new AlertDialog.Builder(activity)
					.setTitle(R.string.start_no_network_title)
					.setMessage(R.string.start_no_network)
					.setCancelable(false)
					.setPositiveButton(R.string.start_retry,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									StartActivity.startRequest(activity);
								}
							})
					.setNegativeButton(R.string.start_exit,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									activity.finish();
								}
							}).show();
			break;
		}
	}
}
