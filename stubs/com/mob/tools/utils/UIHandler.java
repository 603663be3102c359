// Stand-in for Mob's UIHandler (com.mob.tools.utils), used by the ShareSDK kit.
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UIHandler {

	/** Hands the message to the callback on the main thread. */
	public static boolean sendMessage(Message msg, Handler.Callback callback) {
		return new Handler(Looper.getMainLooper(), callback).sendMessage(msg);
	}
}
