// Stand-in for Tencent Bugly's CrashReport (com.tencent.bugly.crashreport): records the set-up, uploads nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
	private static String appId;
	private static boolean debug;

	public static void initCrashReport(Context context, String appId, boolean isDebug) {
		CrashReport.appId = appId;
		CrashReport.debug = isDebug;
	}
}
