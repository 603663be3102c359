/*
 * Wraps a list of Unread entries with an error code and message text as one result.
 */
package com.milevik.plugin.message.model;

import java.util.List;

/**
 * 未读消息
 *
 */
public class UnreadResult {
	private List<Unread> Unreads;
	private int ErrorCode;
	private String Msg;

	public UnreadResult()
	{

	}

	/**
	 * The list is kept by reference and may be null or empty, since no check is made.
	 */
	public UnreadResult(List<Unread> unreads,int errorCode,String msg)
	{
		Unreads = unreads;
		ErrorCode = errorCode;
		Msg = msg;
	}

	public int getErrorCode() {
		return ErrorCode;
	}

	public String getMsg() {
		return Msg;
	}

	public List<Unread> getUnreads() {
		return Unreads;
	}

	public void setErrorCode(int errorCode) {
		ErrorCode = errorCode;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public void setUnreads(List<Unread> unreads) {
		Unreads = unreads;
	}
}
