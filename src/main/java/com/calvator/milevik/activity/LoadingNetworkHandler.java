/*
 * Puts a modal choice between retrying and quitting in front of the loading screen when the
 * startup request fails. Message 7 reaches showNoNetwork through this handler, and the data
 * handler calls the same static method for its own 7, so both paths show the same dialog. The
 * loading view is hidden while the dialog is up and shown again before retryStartup runs.
 */
package com.calvator.milevik.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseActivity;

/**
 * 7: the startup request could not be made; the user is told so and may retry.
 */
public class LoadingNetworkHandler extends Handler {
	static final int NO_NETWORK = 7;

	private final LoadingActivity activity;

	public LoadingNetworkHandler(LoadingActivity activity) {
		// The main looper means the dialog is built on the UI thread, whichever thread posts the
		// message.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == NO_NETWORK) {
			showNoNetwork(activity);
		}
	}

	static void showNoNetwork(final LoadingActivity activity) {
		// An activity that is already closing gets no dialog and keeps its loading view as it is.
		if (activity.isFinishing()) {
			return;
		}
		BaseActivity.showLoading(false, activity, R.layout.milevik_loading, null);
		// The dialog cannot be cancelled, so the user must pick retry or exit and cannot leave the
		// screen with no loading view and no dialog.
		new AlertDialog.Builder(activity)
				.setTitle(R.string.start_no_network_title)
				.setMessage(R.string.start_no_network)
				.setCancelable(false)
				.setPositiveButton(R.string.start_retry,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								BaseActivity.showLoading(true, activity, R.layout.milevik_loading, null);
								// retryStartup starts the startup again, and its outcome comes
								// back through these handlers.
								LoadingActivity.retryStartup(activity);
							}
						})
				.setNegativeButton(R.string.start_exit,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								activity.finish();
							}
						}).show();
	}
}
