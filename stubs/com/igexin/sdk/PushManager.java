// Stand-in for the Getui push SDK's PushManager (com.igexin.sdk): hands the app a client id, delivers no messages.
package com.igexin.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.UUID;

public class PushManager {
	/** The receiver's intent filter action starts with this; the SDK broadcasts to it. */
	private static final String ACTION_PREFIX = "com.igexin.sdk.action.";
	private static final int ACTION_CLIENT_ID = 10002;
	private static final PushManager instance = new PushManager();

	private Context context;

	private PushManager() {
	}

	public static PushManager getInstance() {
		return instance;
	}

	/**
	 * Starts the push service: once connected it hands the app's push receiver this install's
	 * client id (a broadcast with "action" 10002 and "clientid").
	 */
	public void initialize(Context context) {
		final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.context = app;
		SharedPreferences prefs = app.getSharedPreferences("igexin", Context.MODE_PRIVATE);
		String cid = prefs.getString("clientid", null);
		if (cid == null) {
			cid = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("clientid", cid).commit();
		}
		final String clientId = cid;
		new Handler(Looper.getMainLooper()).post(() -> {
			Intent probe = new Intent().setPackage(app.getPackageName());
			for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(probe, PackageManager.GET_RESOLVED_FILTER)) {
				String action = pushAction(info.filter);
				if (action == null || info.activityInfo == null) {
					continue;
				}
				Intent intent = new Intent(action);
				intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
				intent.putExtra("action", ACTION_CLIENT_ID);
				intent.putExtra("clientid", clientId);
				app.sendBroadcast(intent);
			}
		});
	}

	private static String pushAction(IntentFilter filter) {
		if (filter == null) {
			return null;
		}
		for (Iterator<String> actions = filter.actionsIterator(); actions != null && actions.hasNext();) {
			String action = actions.next();
			if (action.startsWith(ACTION_PREFIX)) {
				return action;
			}
		}
		return null;
	}

	/** Reports that a pushed message was acted on; false when the service never started or ids are missing. */
	public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
		return this.context != null && taskId != null && messageId != null;
	}
}
