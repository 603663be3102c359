/*
 * Extends BaseResultBean with a String Token and a primitive long ExpireAt, which reads 0 if never
 * set.
 */
package com.calvator.milevik.bean;

public class TokenResult extends BaseResultBean {
	private static final long serialVersionUID = 6609119663945450251L;
	
	
	public long ExpireAt;
	public String Token;

	public long getExpireAt() {
		return ExpireAt;
	}

	public String getToken() {
		return Token;
	}

	public void setExpireAt(long expireAt) {
		ExpireAt = expireAt;
	}

	public void setToken(String token) {
		Token = token;
	}
}
