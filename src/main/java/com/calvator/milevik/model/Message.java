/*
 * Holds one message: sender and receiver ids and app types, its dialog id, body text, an integer
 * type, a tag, a Double length and a sent time, behind plain getters and setters. Its fields carry
 * no @ApiField tags, unlike the other models here, and the annotation is not imported.
 */
package com.calvator.milevik.model;

import com.calvator.milevik.Response;

public class Message extends Response{
	private Long MessageId;
	private Long SenderId;
	private Long ReceiverId;
	private Integer SenderAppType;
	private Integer ReceiverAppType;
	private Long DialogId;
	private String Body;
	private Integer Type;
	private String Tag;
	/**
	 * Length is a Double, not an integer count, and like every field here stays null until set, so
	 * a caller unboxing it must guard for null.
	 */
	private Double Length;
	private Long SentTime;
	public Long getMessageId() {
		return MessageId;
	}
	public void setMessageId(Long messageId) {
		MessageId = messageId;
	}
	public Long getSenderId() {
		return SenderId;
	}
	public void setSenderId(Long senderId) {
		SenderId = senderId;
	}
	public Long getReceiverId() {
		return ReceiverId;
	}
	public void setReceiverId(Long receiverId) {
		ReceiverId = receiverId;
	}
	public Integer getSenderAppType() {
		return SenderAppType;
	}
	public void setSenderAppType(Integer senderAppType) {
		SenderAppType = senderAppType;
	}
	public Integer getReceiverAppType() {
		return ReceiverAppType;
	}
	public void setReceiverAppType(Integer receiverAppType) {
		ReceiverAppType = receiverAppType;
	}
	public Long getDialogId() {
		return DialogId;
	}
	public void setDialogId(Long dialogId) {
		DialogId = dialogId;
	}
	public String getBody() {
		return Body;
	}
	public void setBody(String body) {
		Body = body;
	}
	public Integer getType() {
		return Type;
	}
	public void setType(Integer type) {
		Type = type;
	}
	public String getTag() {
		return Tag;
	}
	public void setTag(String tag) {
		Tag = tag;
	}
	public Double getLength() {
		return Length;
	}
	public void setLength(Double length) {
		Length = length;
	}
	public Long getSentTime() {
		return SentTime;
	}
	public void setSentTime(Long sentTime) {
		SentTime = sentTime;
	}
	
	

}
