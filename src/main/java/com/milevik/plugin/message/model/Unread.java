/*
 * Summarises the unread messages of one customer: the customer id and Cid, the name and photo, the
 * unread Count, and the last message with its time as text.
 */
package com.milevik.plugin.message.model;

/**
 * 未读消息
 *
 */
public class Unread {
	/**
	 * CustId is a boxed Long, unlike the long in AttentionCustom, so it may be null, and unboxing
	 * a null from getCustId into a long throws NullPointerException.
	 */
	private Long CustId;
	private String Cid;
	private String CustName;
	private String Photo;
	private int Count;
	private String LastMsg;
	private String LastTime;

	/**
	 * Leaves CustId and the strings null and Count at 0.
	 */
	public Unread()
	{

	}
	public Unread(Long custId,String cid,String custName,String photo,int count,String lastMsg,String lastTime)
	{
		CustId = custId;
		Cid = cid;
		CustName = custName;
		Photo = photo;
		Count = count;
		LastMsg = lastMsg;
		LastTime = lastTime;
	}

	public String getCid() {
		return Cid;
	}

	public int getCount() {
		return Count;
	}

	public Long getCustId() {
		return CustId;
	}

	public String getCustName() {
		return CustName;
	}

	public String getLastMsg() {
		return LastMsg;
	}

	public String getLastTime() {
		return LastTime;
	}

	public String getPhoto() {
		return Photo;
	}

	public void setCid(String cid) {
		Cid = cid;
	}

	public void setCount(int count) {
		Count = count;
	}

	public void setCustId(Long custId) {
		CustId = custId;
	}

	public void setCustName(String custName) {
		CustName = custName;
	}

	public void setLastMsg(String lastMsg) {
		LastMsg = lastMsg;
	}

	public void setLastTime(String lastTime) {
		LastTime = lastTime;
	}

	public void setPhoto(String photo) {
		Photo = photo;
	}
}
