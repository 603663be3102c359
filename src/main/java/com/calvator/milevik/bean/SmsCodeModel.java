/*
 * Has the same four fields and accessors as SmsCodeBean and also extends BaseBean. The two are
 * still distinct types, so neither can be passed where the other is declared.
 */
package com.calvator.milevik.bean;

public class SmsCodeModel extends BaseBean {
	private static final long serialVersionUID = 6737356219363336670L;
	
	
	
	public String Account;
	public String City;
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
