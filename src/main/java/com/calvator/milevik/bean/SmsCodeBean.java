/*
 * Extends BaseBean with the strings Account, City and Phone and an Integer Op, each a public field
 * with a plain getter and setter.
 */
package com.calvator.milevik.bean;

public class SmsCodeBean extends BaseBean {

	private static final long serialVersionUID = 411805383929835760L;
	
	public String Account;
	public String City;
	/**
	 * This is a wrapper Integer, so leaving it unset gives null, not 0, and unboxing it then
	 * throws NullPointerException.
	 */
	public Integer Op;
	public String Phone;
	public String getAccount() {
		return Account;
	}
	public String getCity() {
		return City;
	}
	public Integer getOp() {
		return Op;
	}
	public String getPhone() {
		return Phone;
	}
	public void setAccount(String account) {
		Account = account;
	}
	public void setCity(String city) {
		City = city;
	}
	public void setOp(Integer op) {
		Op = op;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	
	
	
}
