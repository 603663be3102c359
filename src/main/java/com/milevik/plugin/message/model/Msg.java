package com.milevik.plugin.message.model;

import com.milevik.plugin.message.MessageType;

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
	private String FromPhoto;
	//接收人
	private String To;
	private int ToType;
	private MessageType MsgType;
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

	public String getFromPhoto() {
		return FromPhoto;
	}

	public String getTo() {
		return To;
	}

	public int getToType() {
		return ToType;
	}

	public MessageType getMsgType() {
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
