/*
 * Locally stored requirement record holding a numeric row id and type, the requirement id as text,
 * title, content, a long timestamp and a deletion marker. Getters return exactly what the setters
 * stored.
 */
package com.calvator.milevik.model;

/**
 * 需求记录（本地保存）
 */
public class SubjectGroup {
	private int id;
	private int type;
	private String reqId;
	private String title;
	private String content;
	private long timestamp;
	/**
	 * The deletion marker is an int, not a boolean, so callers compare numbers; an object never
	 * given a value holds 0.
	 */
	private int isDeleted;

	public int getId() {
		return id;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public int getType() {
		return type;
	}

	public String getReqId() {
		return reqId;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public int getIsDeleted() {
		return isDeleted;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setReqId(String reqId) {
		this.reqId = reqId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setIsDeleted(int isDeleted) {
		this.isDeleted = isDeleted;
	}
}
