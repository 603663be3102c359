/*
 * Declares a single callback that receives a target platform and its share parameters.
 */
package cn.sharesdk;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;

/**
 * 分享内容自定义接口
 */
public interface ShareContentCustomizeCallback {
	public void onShare(Platform platform, ShareParams paramsToShare);
}
