/*
 * Handles broadcasts from the push SDK by switching on the integer "action" extra. A payload
 * broadcast first sends a feedback receipt for its task and message ids, then appends the payload
 * text to the shared static payloadLog. A client-id broadcast compares the new id with the one
 * stored in the "chat_message" preferences. When they differ, it writes the new id into three
 * preference files under three different keys. If an earlier id and a user were already stored, it
 * also restarts MessageDispatcher with the new id.
 */
package com.calvator.milevik.getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.milevik.plugin.message.MessageDispatcher;
import com.calvator.milevik.util.StringUtils;
import com.igexin.sdk.PushManager;

public class PushReceiver extends BroadcastReceiver {
	// 收到的透传数据
	public static StringBuilder payloadLog = new StringBuilder();

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String actionLog = "onReceive() action=" + bundle.getInt("action");

		// getInt returns 0 when the "action" key is absent, so such broadcasts fall through to
		// default and do nothing.
		switch (bundle.getInt("action")) {

		case 10001:
			// 获取透传数据
			byte[] payload = bundle.getByteArray("payload");

			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");

			// 第三方回执调用接口
			boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
			System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));

			if (payload != null) {
				// The bytes are decoded with the platform default charset.
				String data = new String(payload);
				String log = "receiver payload : " + data;
				payloadLog.append(data);
				payloadLog.append("\n");

				String msg = "data:" + data;

			}
			break;

		case 10002:

			// 获取ClientID(CID)
			String cid = bundle.getString("clientid");
			// A null or empty client id skips all storage and re-initialisation.
			if(StringUtils.isNotEmpty(cid)){
				// Mode 0 is Context.MODE_PRIVATE; missing keys read as "" or 0 through the
				// defaults below.
				SharedPreferences sp = context.getSharedPreferences("chat_message", 0);
				String currUserName = sp.getString("user_name", "");
				String currCityDomain = sp.getString("city_domain", "");
				String currClientId = sp.getString("client_id", "");
				String cookie = sp.getString("cookie", "");
				Long userId = sp.getLong("user_id", 0);
				int type = sp.getInt("user_type", 0);
				
				// Only a changed id is written, so a repeated broadcast with the same id costs
				// nothing.
				if(!currClientId.equals(cid)){
					//更改ClientId
					//chat_message
					SharedPreferences.Editor edit = sp.edit();
					edit.putString("client_id", cid);
					// commit writes synchronously; each of the three files is updated and
					// committed separately.
					edit.commit();
					//token_service
					SharedPreferences sp_cid = context.getSharedPreferences("token_service", 0);
					SharedPreferences.Editor edit1 = sp_cid.edit();
					edit1.putString("cid", cid);
					edit1.commit();
					//PatrolerInfo
					SharedPreferences sp_pati = context.getSharedPreferences("PatrolerInfo", 0);
					SharedPreferences.Editor edit2 = sp_pati.edit();
					edit2.putString("ClientId", cid);
					edit2.commit();
					
					// The dispatcher is restarted only when an old non-empty id existed and a user
					// name and city domain are stored; on the very first id (stored id "") the new
					// value is just saved.
					if(!StringUtils.isEmpty(currClientId) && currUserName!= null && currCityDomain!= null && !"".equals(currUserName) && !"".equals(currCityDomain)){
						// It receives the application context rather than the receiver's
						// short-lived context, plus the Android release string.
						MessageDispatcher.initialize(context.getApplicationContext(), currCityDomain, cid, Build.VERSION.RELEASE, currUserName, userId, type, cookie, true);
					}
				}
				
			}
			String cidLog = "cid:" +cid;

			break;

		default:
			break;
		}
	}
}
