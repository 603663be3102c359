// Stand-in for ShareSDK (cn.sharesdk.framework): no service; keeps a record of what was shared.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareSDK {
	private static Context context;
	private static final List<Platform.ShareParams> shared = Collections.synchronizedList(new ArrayList<Platform.ShareParams>());

	public static void initSDK(Context context) {
		ShareSDK.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static boolean isInitialized() {
		return context != null;
	}

	/** Records one share; the list is what the app (and its tests) can read back. */
	public static void record(Platform.ShareParams params) {
		shared.add(params);
	}

	public static List<Platform.ShareParams> getShared() {
		return shared;
	}
}
