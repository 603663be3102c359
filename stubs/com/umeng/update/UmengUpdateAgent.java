// Stand-in for Umeng's update SDK (com.umeng.update.UmengUpdateAgent): asks the app's own server (string resource server_url, /tool/tryupdate) for the newest version.
package com.umeng.update;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

public class UmengUpdateAgent {
	private static final String UPDATE_PATH = "/tool/tryupdate";
	private static UmengUpdateListener listener;

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	/**
	 * Asks the server for the newest version in the background; the listener then gets
	 * UpdateStatus.Yes with it when it is newer than the app and not ignored, No when not,
	 * Timeout when the server could not be asked.
	 */
	public static void update(Context context) {
		final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		final UmengUpdateListener target = listener;
		// The check runs on any network and shows no dialog itself, unlike Umeng's SDK, which by
		// default checks only over Wi-Fi and pops up its own update dialog.
		new Thread(() -> {
			int status;
			UpdateResponse response = null;
			try {
				response = newest(app);
				if (response != null && isNewer(app, response) && !response.version.equals(ignored(app))) {
					status = UpdateStatus.Yes;
				} else {
					status = UpdateStatus.No;
					response = null;
				}
			} catch (IOException | RuntimeException e) {
				status = UpdateStatus.Timeout;
				response = null;
			}
			final int result = status;
			final UpdateResponse found = response;
			if (target != null) {
				new Handler(Looper.getMainLooper()).post(() -> target.onUpdateReturned(result, found));
			}
		}, "UmengUpdate").start();
	}

	/** Later checks no longer report this version. */
	public static void ignoreUpdate(Context context, UpdateResponse response) {
		if (response != null && response.version != null) {
			prefs(context).edit().putString("ignore", response.version).commit();
		}
	}

	/** The package of this version if it was downloaded already, else null. */
	public static File downloadedFile(Context context, UpdateResponse response) {
		if (response == null || response.version == null) {
			return null;
		}
		File file = packageFile(context, response);
		return file.isFile() && file.length() > 0 ? file : null;
	}

	/** Downloads the package in the background (nothing without a download address). */
	public static void startDownload(Context context, final UpdateResponse response) {
		if (response == null || response.path == null || response.version == null) {
			return;
		}
		final File file = packageFile(context, response);
		new Thread(() -> {
			File part = new File(file.getPath() + ".part");
			try {
				file.getParentFile().mkdirs();
				HttpURLConnection connection = (HttpURLConnection) new URL(response.path).openConnection();
				connection.setConnectTimeout(10000);
				connection.setReadTimeout(60000);
				try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) != -1;) {
						out.write(buffer, 0, n);
					}
				} finally {
					connection.disconnect();
				}
				if (!part.renameTo(file)) {
					part.delete();
				}
			} catch (IOException e) {
				part.delete();
			}
		}, "UmengDownload").start();
	}

	/** Opens the system installer on the package. */
	public static void startInstall(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private static UpdateResponse newest(Context context) throws IOException {
		String base = serverUrl(context);
		if (base == null) {
			throw new IOException("no server_url");
		}
		base = base.trim();
		while (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(base + UPDATE_PATH + "?versionCode=" + packageInfo(context).versionCode).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		JsonElement root;
		try (Reader in = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
			root = JsonParser.parseReader(in);
		} finally {
			connection.disconnect();
		}
		if (!root.isJsonObject() || !root.getAsJsonObject().has("UpdateInfos") || !root.getAsJsonObject().get("UpdateInfos").isJsonArray()) {
			return null;
		}
		UpdateResponse best = null;
		JsonArray infos = root.getAsJsonObject().getAsJsonArray("UpdateInfos");
		for (JsonElement element : infos) {
			if (!element.isJsonObject()) {
				continue;
			}
			JsonObject info = element.getAsJsonObject();
			String os = text(info, "ClientOS");
			String version = text(info, "NewVersion");
			if (version == null || (os != null && !os.toLowerCase().contains("android"))) {
				continue;
			}
			String code = text(info, "VersionCode");
			if (best == null || (code != null && best.versionCode != null ? Long.parseLong(code) > Long.parseLong(best.versionCode) : compare(version, best.version) > 0)) {
				best = new UpdateResponse();
				best.version = version;
				best.versionCode = code;
				best.updateLog = text(info, "Introduction");
				best.target_size = text(info, "Size");
				best.path = text(info, "Url");
			}
		}
		return best;
	}

	/**
	 * The app's server address: the static com.calvator.milevik.net.ApiClient.serverUrl it reads the setting into (by
	 * reflection, as a library can't link to the app; tests set it), else the string resource server_url.
	 */
	private static String serverUrl(Context context) {
		try {
			Object value = Class.forName("com.calvator.milevik.net.ApiClient").getField("serverUrl").get(null);
			if (value instanceof String) {
				return (String) value;
			}
		} catch (ReflectiveOperationException e) {
			// not in this build: fall back to the resource
		}
		int id = context.getResources().getIdentifier("server_url", "string", context.getPackageName());
		return id == 0 ? null : context.getString(id);
	}

	/** Newer by versionCode where the server gives one (or the version is a plain number), else by versionName. */
	private static boolean isNewer(Context context, UpdateResponse response) {
		PackageInfo info = packageInfo(context);
		if (response.versionCode != null && response.versionCode.matches("\\d+")) {
			return Long.parseLong(response.versionCode) > info.versionCode;
		}
		if (response.version.matches("\\d+")) {
			return Long.parseLong(response.version) > info.versionCode;
		}
		return compare(response.version, info.versionName == null ? "0" : info.versionName) > 0;
	}

	private static PackageInfo packageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static int compare(String a, String b) {
		String[] x = a.split("\\D+");
		String[] y = b.split("\\D+");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			long p = i < x.length && x[i].length() > 0 ? Long.parseLong(x[i]) : 0;
			long q = i < y.length && y[i].length() > 0 ? Long.parseLong(y[i]) : 0;
			if (p != q) {
				return p > q ? 1 : -1;
			}
		}
		return 0;
	}

	private static String text(JsonObject object, String key) {
		JsonElement value = object.get(key);
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}

	private static File packageFile(Context context, UpdateResponse response) {
		return new File(new File(context.getCacheDir(), "update"), response.version.replaceAll("[^\\w.-]", "_") + ".apk");
	}

	private static String ignored(Context context) {
		return prefs(context).getString("ignore", null);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("umeng_update", Context.MODE_PRIVATE);
	}
}
