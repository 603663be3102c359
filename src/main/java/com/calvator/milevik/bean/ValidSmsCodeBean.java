/*
 * Request bean that adds the entered Code to the fields inherited from SmsCodeBean.
 */
package com.calvator.milevik.bean;

/**
 * 校验短信验证码
 */
public class ValidSmsCodeBean extends SmsCodeBean {
	private static final long serialVersionUID = -1568672327019128600L;
	public String Code;

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}
}
