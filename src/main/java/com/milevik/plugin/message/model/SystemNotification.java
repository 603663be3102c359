package com.milevik.plugin.message.model;

/**
 * 系统通知消息内容: {"Msg"}
 */
public class SystemNotification {
	private String Msg;

	public String getMsg() {
		return Msg;
	}
}
