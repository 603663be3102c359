/*
 * Relays each share-customization call to a registered Handler.Callback through UIHandler; until
 * setOnShareCallback supplies one, onShare does nothing.
 */
package cn.sharesdk;

import android.os.Handler.Callback;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;

import com.mob.tools.utils.UIHandler;

public class ReflectableShareContentCustomizeCallback
		implements ShareContentCustomizeCallback {
	private Callback onShareCallback;
	private int onShareWhat;

	@Override
	public void onShare(Platform platform, ShareParams params) {
		if(onShareCallback != null) {
			Message msg = new Message();
			msg.what = onShareWhat;
			// The receiver must unpack obj as an Object array, with the platform at index 0 and
			// the params at index 1.
			msg.obj = new Object[]{platform, params};
			UIHandler.sendMessage(msg, onShareCallback);
		}
	}

	public void setOnShareCallback(int what, Callback callback) {
		onShareWhat = what;
		onShareCallback = callback;
	}

}
