// Stand-in for ShareSDK's one-key share kit (cn.sharesdk.OnekeyShare, shipped by the vendor as source, missing from the tree).
package cn.sharesdk;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * Collects the fields of one share; show() shares them (no platform dialog: the share is
 * recorded in ShareSDK's list).
 */
public class OnekeyShare {
	private final Platform.ShareParams params = new Platform.ShareParams();

	public void disableSSOWhenAuthorize() {
		params.set("sso", Boolean.FALSE);
	}

	public void setTitle(String title) {
		params.set("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		params.set("titleUrl", titleUrl);
	}

	public void setText(String text) {
		params.set("text", text);
	}

	public void setImageUrl(String imageUrl) {
		params.set("imageUrl", imageUrl);
	}

	public void setUrl(String url) {
		params.set("url", url);
	}

	public void setSite(String site) {
		params.set("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		params.set("siteUrl", siteUrl);
	}

	public void show(Context context) {
		if (!ShareSDK.isInitialized()) {
			ShareSDK.initSDK(context);
		}
		ShareSDK.record(params);
	}
}
