/*
 * Base for list requests, adding Pi and Ps to BaseBean. Pi is a primitive long that defaults to 0,
 * while Ps is a boxed Integer that stays null until set.
 */
package com.calvator.milevik.bean;

/**
 * 列表请求数据基类
 * 
 * @ClassName: ListBean
 */
public class ListBean extends BaseBean {

	private static final long serialVersionUID = -2078998834486714956L;
	public long Pi;
	public Integer Ps;
	public long getPi() {
		return Pi;
	}
	public Integer getPs() {
		return Ps;
	}
	public void setPi(long Pi) {
		this.Pi = Pi;
	}
	public void setPs(Integer Ps) {
		this.Ps = Ps;
	}

}
