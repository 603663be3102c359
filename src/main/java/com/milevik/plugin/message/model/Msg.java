package com.milevik.plugin.message.model;

/**
 * 一条服务器消息, as the chat server lists it (MsgList.Messages).
 */
public class Msg {
	//消息ID
	private long MsgId;
	//同一会话中上一个消息ID
	private long PreviousId;
	//会话ID
	private long DialogId;
	//发送人
	private String From;
	private int FromType;
	private String FromName;
	//接收人
	private String To;
	private int ToType;
	//消息类型: 1 文字, 2 表情, 3 图片, 4 语音, 5 房源, 6 位置, 7 介绍, 8 求购, 9 求租, 10 出租, 11 出售
	private int MsgType;
	//消息内容
	private String Msg;
	//语音、图片文件地址
	private String FileUrl;
	private String DateTime;

	public long getMsgId() {
		return MsgId;
	}

	public long getPreviousId() {
		return PreviousId;
	}

	public long getDialogId() {
		return DialogId;
	}

	public String getFrom() {
		return From;
	}

	public int getFromType() {
		return FromType;
	}

	public String getFromName() {
		return FromName;
	}

	public String getTo() {
		return To;
	}

	public int getToType() {
		return ToType;
	}

	public int getMsgType() {
		return MsgType;
	}

	public String getMsg() {
		return Msg;
	}

	public String getFileUrl() {
		return FileUrl;
	}

	public String getDateTime() {
		return DateTime;
	}
}
