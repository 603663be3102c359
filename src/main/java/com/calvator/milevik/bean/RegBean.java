/*
 * Registration request that adds a verification code, customer name, password, phone number and
 * customer type to the CityBean fields. All are public and nullable, and the setters store them as
 * given; Type is a boxed Integer, so it may be null.
 */
package com.calvator.milevik.bean;

public class RegBean extends CityBean {

    private static final long serialVersionUID = 5216411958625763144L;

    /**
     * 验证码
     */
    public String Code;
    /** 客户姓名 */
    public String CustName;
    /**
     * 密码
     */
    public String Password;
    /**
     * 客户手机号
     */
    public String Phone;
    /**
     * 客户类型
     */
    public Integer Type;

    public String getCode() {
        return Code;
    }

    public String getCustName() {
        return CustName;
    }

    public String getPassword() {
        return Password;
    }

    public String getPhone() {
        return Phone;
    }

    public Integer getType() {
        return Type;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setType(Integer type) {
        Type = type;
    }

}
