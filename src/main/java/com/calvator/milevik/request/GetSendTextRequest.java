/*
 * Describes a send-text call. Setters fill thirteen fields, and getTextParams copies them under
 * fixed keys into the map inherited from BaseRequest. getApiMethodName and getResponseClass give
 * the path and the type the reply is read into. Set the fields first and ask for the parameters
 * after, because the map is filled only when getTextParams runs and reads the fields at that
 * moment.
 */
package com.calvator.milevik.request;

import com.calvator.milevik.response.GetSendMessageResponse;

import java.util.Map;

public class GetSendTextRequest extends BaseRequest<GetSendMessageResponse> {

	private long from;
	/**
	 * Starts at 2, so 2 is sent unless setFromtype is called; every other number field starts at 0
	 * and every string at null.
	 */
	private int fromtype = 2;
	private long to;
	private int totype;
	private long dialogid;
	private String text;
	private int dialogtype;
	private String dialogkey;
	private String tag;
	private String myTitle;
	private String myContent;
	private String otherTitle;
	private String otherContent;

	/**
	 * Puts all thirteen entries on each call, overwriting earlier values under the same keys, and
	 * passes unset strings to put as null. It returns the inherited map object itself rather than
	 * a new one, so the caller shares it with this request.
	 */
	@Override
	public Map<String, Object> getTextParams() {
		map.put("from", from);
		map.put("fromtype", fromtype);
		map.put("to", to);
		map.put("totype", totype);
		map.put("dialogid", dialogid);
		map.put("text", text);
		map.put("dialogtype", dialogtype);
		map.put("dialogkey", dialogkey);
		map.put("tag", tag);
		map.put("myTitle", myTitle);
		map.put("myContent", myContent);
		map.put("otherTitle", otherTitle);
		map.put("otherContent", otherContent);
		
		return map;
	}

	@Override
	public Class<GetSendMessageResponse> getResponseClass() {
		return GetSendMessageResponse.class;
	}

	@Override
	public String getApiMethodName() {
		return "/message/sendtext";
	}


	public long getFrom() {
		return from;
	}


	public void setFrom(long from) {
		this.from = from;
	}


	public int getFromtype() {
		return fromtype;
	}


	public void setFromtype(int fromtype) {
		this.fromtype = fromtype;
	}


	public long getTo() {
		return to;
	}


	public void setTo(long to) {
		this.to = to;
	}


	public int getTotype() {
		return totype;
	}


	public void setTotype(int totype) {
		this.totype = totype;
	}


	public long getDialogid() {
		return dialogid;
	}


	public void setDialogid(long dialogid) {
		this.dialogid = dialogid;
	}


	public String getText() {
		return text;
	}


	public void setText(String text) {
		this.text = text;
	}


	public int getDialogtype() {
		return dialogtype;
	}


	public void setDialogtype(int dialogtype) {
		this.dialogtype = dialogtype;
	}


	public String getDialogkey() {
		return dialogkey;
	}


	public void setDialogkey(String dialogkey) {
		this.dialogkey = dialogkey;
	}


	public String getTag() {
		return tag;
	}


	public void setTag(String tag) {
		this.tag = tag;
	}


	public String getMyTitle() {
		return myTitle;
	}


	public void setMyTitle(String myTitle) {
		this.myTitle = myTitle;
	}


	public String getMyContent() {
		return myContent;
	}


	public void setMyContent(String myContent) {
		this.myContent = myContent;
	}


	public String getOtherTitle() {
		return otherTitle;
	}


	public void setOtherTitle(String otherTitle) {
		this.otherTitle = otherTitle;
	}


	public String getOtherContent() {
		return otherContent;
	}


	public void setOtherContent(String otherContent) {
		this.otherContent = otherContent;
	}



}
