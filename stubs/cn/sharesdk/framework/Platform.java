// Stand-in for ShareSDK's Platform (cn.sharesdk.framework): a share target, with the parameters shared to it.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
	private final String name;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The named fields of one share (title, text, url...). */
	public static class ShareParams {
		private final HashMap<String, Object> params = new HashMap<String, Object>();

		public void set(String key, Object value) {
			params.put(key, value);
		}

		public String getString(String key) {
			Object value = params.get(key);
			return value == null ? null : String.valueOf(value);
		}
	}
}
