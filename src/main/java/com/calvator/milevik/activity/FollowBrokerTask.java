/*
 * Posts an AttentionModel to api/broker/attention in the background. Back on the main thread, it
 * shows a confirmation toast only when three things hold: the chat screen asked to follow
 * automatically, it is still open, and the server answered with error code "0".
 */
package com.calvator.milevik.activity;

import android.os.AsyncTask;

import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.bean.AttentionModel;
import com.calvator.milevik.bean.BaseResultBean;
import com.calvator.milevik.net.ApiClient;
import com.calvator.milevik.utils.ToastUtils;

/**
 * Follows the broker one chats with (api/broker/attention, Type 0). Asked to follow
 * (isautofollow), the screen says when it is done.
 */
public class FollowBrokerTask extends AsyncTask<AttentionModel, Void, BaseResultBean> {
	private final ChatActivity activity;
	private final BaseApplication app;

	public FollowBrokerTask(ChatActivity activity, BaseApplication app) {
		this.activity = activity;
		this.app = app;
	}

	@Override
	protected BaseResultBean doInBackground(AttentionModel... params) {
		try {
			// Only the first model passed to execute is sent. Any exception becomes null, so
			// onPostExecute shows nothing.
			return ApiClient.request(params[0], BaseResultBean.class, "api/broker/attention", app, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(BaseResultBean result) {
		if (activity.autoFollow && !activity.isFinishing() && result != null && "0".equals(result.getErrorCode())) {
			ToastUtils.showToast(activity, "已关注该经纪人");
		}
	}
}
