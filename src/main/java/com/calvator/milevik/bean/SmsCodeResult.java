/*
 * Extends BaseResultBean with ExpireAt held as a String, unlike the long ExpireAt in TokenResult.
 */
package com.calvator.milevik.bean;

public class SmsCodeResult extends BaseResultBean {
	private static final long serialVersionUID = -3741228459904390951L;
	
	
	public String ExpireAt;

	public String getExpireAt() {
		return ExpireAt;
	}

	public void setExpireAt(String expireAt) {
		ExpireAt = expireAt;
	}
}
