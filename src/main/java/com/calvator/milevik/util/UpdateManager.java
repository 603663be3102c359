/*
 * Runs the update check and the download on worker threads and brings each result back to the UI
 * through a Handler on the main looper. The flow is checkUpdate, then answered, showNoticeDialog,
 * showDownloadDialog, download and install, each step starting the next only on success.
 * progressBar, downloadDialog and cancelled are shared between the UI thread and the download
 * thread, and progressBar and downloadDialog are only valid after showDownloadDialog has run.
 */
package com.calvator.milevik.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.calvator.milevik.Client;
import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.model.AppUpdate;
import com.calvator.milevik.request.GetUpdateRequest;
import com.calvator.milevik.response.GetUpdateResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The old user centre's update check: asks /tool/tryupdate whether a version newer than this one
 * exists; if so offers it (version and what it changes), downloads the package with a progress
 * bar and hands it to the installer; else says this is the newest.
 */
public class UpdateManager {
	private final Context context;
	/**
	 * Bound to the main looper so results posted from the worker threads touch dialogs and toasts
	 * on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ProgressBar progressBar;
	private AlertDialog downloadDialog;
	/**
	 * Volatile because the cancel button writes it on the UI thread while the download loop reads
	 * it on the worker thread.
	 */
	private volatile boolean cancelled;

	public UpdateManager(Context context) {
		this.context = context;
	}

	public void checkUpdate() {
		final GetUpdateRequest request = new GetUpdateRequest();
		// Sent as text; a failed version lookup sends "0".
		request.getTextParams().put("versionCode", String.valueOf(versionCode()));
		// Requires the application object to be a BaseApplication, otherwise this cast throws.
		final Client client = ((BaseApplication) context.getApplicationContext()).client;
		new Thread("UpdateCheck") {
			@Override
			public void run() {
				GetUpdateResponse response;
				try {
					response = client.doGet(request);
				} catch (Exception e) {
					e.printStackTrace();
					// A failed call becomes null, which answered reports as no network.
					response = null;
				}
				// Copied into a final local so the posted Runnable can capture it.
				final GetUpdateResponse answer = response;
				handler.post(new Runnable() {
					@Override
					public void run() {
						answered(answer);
					}
				});
			}
		}.start();
	}

	private int versionCode() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			// Any lookup failure yields 0 instead of an exception.
			return 0;
		}
	}

	private void answered(GetUpdateResponse response) {
		if (response == null) {
			Toast.makeText(context, R.string.account_no_network, Toast.LENGTH_SHORT).show();
			return;
		}
		AppUpdate update = null;
		// Boolean.TRUE.equals treats a null NeedUpdate as no update; the first entry whose
		// ClientOS is null or contains "android" in any case wins, so "Android" matches and "iOS"
		// is skipped.
		if (Boolean.TRUE.equals(response.getNeedUpdate()) && response.getUpdateInfos() != null) {
			for (AppUpdate info : response.getUpdateInfos()) {
				if (info.getClientOS() == null || info.getClientOS().toLowerCase().contains("android")) {
					update = info;
					break;
				}
			}
		}
		// Reached both when no update is needed and when no entry matched this platform.
		if (update == null) {
			Toast.makeText(context, R.string.update_checked, Toast.LENGTH_SHORT).show();
			return;
		}
		showNoticeDialog(update);
	}

	private void showNoticeDialog(final AppUpdate update) {
		new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.account_update_found, update.getNewVersion()))
				.setMessage(update.getIntroduction())
				.setPositiveButton(R.string.account_update_now, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						showDownloadDialog(update);
					}
				})
				.setNegativeButton(R.string.account_update_later, null)
				.show();
	}

	private void showDownloadDialog(final AppUpdate update) {
		// Horizontal style with a maximum of 100, so progress is set as a percentage.
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		// Reset so a cancel from an earlier download does not stop this one at once.
		cancelled = false;
		// Not cancelable, so the dialog can only be closed by its cancel button, which sets
		// cancelled; the download thread then stops at its next read.
		downloadDialog = new AlertDialog.Builder(context)
				.setTitle(R.string.account_update_downloading)
				.setView(progressBar)
				.setNegativeButton(R.string.account_update_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						cancelled = true;
					}
				})
				.setCancelable(false)
				.show();
		// Stored under the cache's update folder, named from the version with every character
		// other than letters, digits, underscore, dot and hyphen replaced by "_", so "2.1 beta"
		// becomes "2.1_beta.apk".
		final File file = new File(new File(context.getCacheDir(), "update"),
				update.getNewVersion().replaceAll("[^\\w.-]", "_") + ".apk");
		new Thread("UpdateDownload") {
			@Override
			public void run() {
				final boolean done = download(update.getUrl(), file);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Posted to the main thread; the failure toast is skipped after a cancel,
						// since a cancelled download also returns false.
						downloadDialog.dismiss();
						if (done) {
							install(file);
						} else if (!cancelled) {
							Toast.makeText(context, R.string.account_update_download_failed, Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}.start();
	}

	private boolean download(String url, File file) {
		// A missing URL counts as a failed download and produces the failure toast.
		if (url == null) {
			return false;
		}
		// Bytes go to a ".part" file that is renamed only when complete, so a partial download
		// never sits under the final name.
		File part = new File(file.getPath() + ".part");
		try {
			file.getParentFile().mkdirs();
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(60000);
			try {
				// -1 when the server gives no length, and then the bar is simply not advanced.
				long length = connection.getContentLength();
				InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(part);
				try {
					byte[] buffer = new byte[8192];
					long count = 0;
					// Also checks cancelled after each read, so a cancel stops the loop within one
					// buffer.
					for (int n; (n = in.read(buffer)) != -1 && !cancelled;) {
						out.write(buffer, 0, n);
						count += n;
						if (length > 0) {
							// The product is a long, so it cannot overflow; 4,096,000 of 8,192,000
							// bytes gives 409,600,000 / 8,192,000 = 50.
							progressBar.setProgress((int) (count * 100 / length));
						}
					}
				} finally {
					out.close();
					in.close();
				}
			} finally {
				connection.disconnect();
			}
			// A cancelled or failed rename leaves no file behind and reports failure.
			if (cancelled || !part.renameTo(file)) {
				part.delete();
				return false;
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including a failed connection, also removes the partial file.
			part.delete();
			return false;
		}
	}

	private void install(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The authority is the package name plus ".fileprovider"; getUriForFile throws when no
		// provider under that authority exposes the file's folder.
		Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		// NEW_TASK lets a non-activity context start the installer, and the read grant lets it
		// open the content URI.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(intent);
	}
}
