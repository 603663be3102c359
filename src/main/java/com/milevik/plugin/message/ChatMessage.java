/*
 * Holds one chat message as a mutable bean: text, ids and name of the other party, type, a date
 * string, file path and URL, avatar, and flags for direction and download state. The constructor
 * fills every field except Plugs, lSId and sId, which start as null and zero until their setters
 * run. Getters and setters store and return values as given, with no checks, so a null passed in
 * comes back out unchanged.
 */
package com.milevik.plugin.message;

public class ChatMessage {
	private String Avatar;

	private String FilePath;
	private String FileUrl;

	// 对方消息

	private boolean isComMsg = true;
	/**
	 * 消息是否已下载
	 */
	private boolean isDone = false;
	/**
	 * Kept as a plain string; no parsing or format check happens here.
	 */
	private String DateTime;
	private String msgContent;
	private String msgId;
	private String outerId;
	private String outerName;
	/**
	 * Any int is accepted; nothing here limits its range.
	 */
	private int outerType;
	private MessageType msgType;
	/**
	 * Untyped payload, so callers must cast what getPlugs returns.
	 */
	private Object Plugs;
	//本地会话ID
	private long lSId;
	/**
	 * Stays zero until setsId is called.
	 */
	private long sId;

	/**
	 * Parameter order differs from field order, with outerType before outerName and isComMsg
	 * before isDone, so callers must match this signature exactly. The default true of isComMsg is
	 * always replaced here.
	 */
	public ChatMessage(String msgId, String MsgContent, String outerId,
			int outerType, String outerName, MessageType MsgType,
			String DateTime, String FilePath, String FileUrl, boolean isComMsg,
			boolean isDone, String Avatar) {
		this.FilePath = FilePath;
		this.FileUrl = FileUrl;
		this.msgId = msgId;
		this.msgContent = MsgContent;
		this.outerId = outerId;
		this.outerType = outerType;
		this.outerName = outerName;
		this.msgType = MsgType;
		this.DateTime = DateTime;
		this.isComMsg = isComMsg;
		this.isDone = isDone;
		this.Avatar = Avatar;
	}

	public String getAvatar() {
		return Avatar;
	}

	public String getDateTime() {
		return DateTime;
	}

	public String getFilePath() {
		return FilePath;
	}

	public String getFileUrl() {
		return FileUrl;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public String getMsgId() {
		return msgId;
	}

	public MessageType getMsgType() {
		return msgType;
	}

	public String getOuterId() {
		return outerId;
	}

	public String getOuterName() {
		return outerName;
	}

	public int getOuterType() {
		return outerType;
	}

	public Object getPlugs() {
		return Plugs;
	}

	public long getlSId() {
		return lSId;
	}

	public long getsId() {
		return sId;
	}

	public boolean isComMsg() {
		return isComMsg;
	}

	public boolean isDone() {
		return isDone;
	}

	public void setAvatar(String avatar) {
		Avatar = avatar;
	}

	public void setDateTime(String dateTime) {
		DateTime = dateTime;
	}

	public void setFilePath(String filePath) {
		FilePath = filePath;
	}

	public void setFileUrl(String fileUrl) {
		FileUrl = fileUrl;
	}

	public void setIsComMsg(boolean isComMsg) {
		this.isComMsg = isComMsg;
	}

	public void setIsDone(boolean isDone) {
		this.isDone = isDone;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setMsgType(MessageType msgType) {
		this.msgType = msgType;
	}

	public void setOuterId(String outerId) {
		this.outerId = outerId;
	}

	public void setOuterName(String outerName) {
		this.outerName = outerName;
	}

	public void setOuterType(int outerType) {
		this.outerType = outerType;
	}

	public void setPlugs(Object plugs) {
		Plugs = plugs;
	}

	public void setlSId(long lSId) {
		this.lSId = lSId;
	}

	public void setsId(long sId) {
		this.sId = sId;
	}

}
