/*
 * Declares a callback taking per-platform maps of named share values.
 */
package cn.sharesdk;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public interface ThemeShareCallback {
	public void doShare(HashMap<Platform, HashMap<String, Object>> shareData);
}
