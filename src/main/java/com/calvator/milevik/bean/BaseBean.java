/*
 * Serializable base holding one public Token string, read and written by plain accessors.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

	private static final long serialVersionUID = 2515432863092712900L;
	public String Token;

	public String getToken() {
		return this.Token;
	}

	public void setToken(String Token) {
		this.Token = Token;
	}

}
