/*
 * Holds one dialog summary: its id, the other party's id and app type, filter and key values, a
 * tag, a contact type, message and unread counts, and a recent timestamp. Each field is tagged
 * with an @ApiField key equal to its field name and is reached through getters and setters that
 * store and return values unchanged.
 */
package com.calvator.milevik.model;

import com.calvator.milevik.Response;
import com.calvator.milevik.parser.ApiField;

public class Dialog extends Response{
	@ApiField("DialogId")
    private Long DialogId;

	@ApiField("OtherId")
    private Long OtherId;

	@ApiField("OtherAppType")
    private Integer OtherAppType;

	@ApiField("TypeFilter")
    private Integer TypeFilter;

	@ApiField("TypeKey")
    private String TypeKey;

	@ApiField("Tag")
    private String Tag;

	@ApiField("ContactType")
    private Integer ContactType;

	@ApiField("Count")
    private Integer Count;

	/**
	 * Count and UnReadCount are independent Integers; no code here checks that UnReadCount stays
	 * at or below Count, and either is null until set.
	 */
	@ApiField("UnReadCount")
    private Integer UnReadCount;

	/**
	 * RecentTimeStamp is a raw Long; this class applies no unit or time zone to it and leaves it
	 * null when unset.
	 */
	@ApiField("RecentTimeStamp")
    private Long RecentTimeStamp;

	public Long getDialogId() {
		return DialogId;
	}

	public void setDialogId(Long dialogId) {
		DialogId = dialogId;
	}

	public Long getOtherId() {
		return OtherId;
	}

	public void setOtherId(Long otherId) {
		OtherId = otherId;
	}

	public Integer getOtherAppType() {
		return OtherAppType;
	}

	public void setOtherAppType(Integer otherAppType) {
		OtherAppType = otherAppType;
	}

	public Integer getTypeFilter() {
		return TypeFilter;
	}

	public void setTypeFilter(Integer typeFilter) {
		TypeFilter = typeFilter;
	}

	public String getTypeKey() {
		return TypeKey;
	}

	public void setTypeKey(String typeKey) {
		TypeKey = typeKey;
	}

	public String getTag() {
		return Tag;
	}

	public void setTag(String tag) {
		Tag = tag;
	}

	public Integer getContactType() {
		return ContactType;
	}

	public void setBrokerId(Integer contactType) {
		ContactType = contactType;
	}

	public Integer getCount() {
		return Count;
	}

	public void setCount(Integer count) {
		Count = count;
	}

	public Integer getUnReadCount() {
		return UnReadCount;
	}

	public void setUnReadCount(Integer unReadCount) {
		UnReadCount = unReadCount;
	}

	public Long getRecentTimeStamp() {
		return RecentTimeStamp;
	}

	public void setRecentTimeStamp(Long recentTimeStamp) {
		RecentTimeStamp = recentTimeStamp;
	}
	
	

}
