/*
 * Holds the inputs of a password recovery request on top of BaseBean: an account, a code, a mobile
 * number and a password, all as Strings. Each starts as null and is stored exactly as given, with
 * no trimming or validation.
 */
package com.calvator.milevik.bean;

public class FindPwdBean extends BaseBean {

	private static final long serialVersionUID = -5738452357476530192L;
	
	public String Account;
	public String Code;
	public String Mobile;
	public String Password;
	
	public String getAccount() {
		return Account;
	}
	public String getCode() {
		return Code;
	}
	public String getMobile() {
		return Mobile;
	}
	public String getPassword() {
		return Password;
	}
	public void setAccount(String account) {
		Account = account;
	}
	public void setCode(String code) {
		Code = code;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public void setPassword(String password) {
		Password = password;
	}

}
