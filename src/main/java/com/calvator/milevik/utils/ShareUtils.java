/*
 * Opens the ShareSDK one-key share dialog for one item: the SDK is initialised on every call,
 * shareurl serves as title, content and site link, the app name as site name, and the dialog is
 * shown with the given context.
 */
package com.calvator.milevik.utils;

import android.content.Context;

import com.calvator.milevik.R;

import cn.sharesdk.OnekeyShare;
import cn.sharesdk.framework.ShareSDK;

public class ShareUtils {
	public static void showShare(final Context contexts,String name, String desc,String shareurl,String imgurl) {
		ShareSDK.initSDK(contexts);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		// title标题
		oks.setTitle(name);
		// titleUrl标题跳转链接
		oks.setTitleUrl(shareurl);
		// text是分享文本
		oks.setText(desc);
		// 分享图片的网络地址
		oks.setImageUrl(imgurl);
		// 分享内容的链接
		oks.setUrl(shareurl);
		// site是分享此内容的网站名称
		oks.setSite(contexts.getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(shareurl);
		// 启动分享GUI
		oks.show(contexts);
	}
}
