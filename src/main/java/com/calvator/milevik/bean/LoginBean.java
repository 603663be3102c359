/*
 * Login request adding Name, Password, Code and CustType to BaseBean. The values are stored
 * exactly as set, and CustType is a boxed Integer that stays null until set.
 */
package com.calvator.milevik.bean;

public class LoginBean extends BaseBean {
	
	public String Name;
	public String Password;
	public String Code;
	public Integer CustType;
	
	public String getCode() {
		return Code;
	}
	public Integer getCustType() {
		return CustType;
	}
	public String getName() {
		return Name;
	}
	public String getPassword() {
		return Password;
	}
	public void setCode(String Code) {
		this.Code = Code;
	}
	public void setCustType(Integer CustType) {
		this.CustType = CustType;
	}
	public void setName(String Name) {
		this.Name = Name;
	}
	public void setPassword(String Password) {
		this.Password = Password;
	}

}
