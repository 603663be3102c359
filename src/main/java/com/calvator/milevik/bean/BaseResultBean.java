/*
 * Serializable base for result beans, holding an ErrorCode and a Msg that subclasses extend with
 * their payload lists. ErrorCode is a String, so compare it with equals rather than ==.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;

public class BaseResultBean implements Serializable{

	private static final long serialVersionUID = -4510755320644016503L;

	public String ErrorCode;

	public String Msg;

	public String getErrorCode() {
		return this.ErrorCode;
	}

	public String getMsg() {
		return this.Msg;
	}

	public void setErrorCode(String ErrorCode) {
		this.ErrorCode = ErrorCode;
	}

	public void setMsg(String Msg) {
		this.Msg = Msg;
	}

}
