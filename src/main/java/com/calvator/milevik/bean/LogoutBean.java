/*
 * Logout request: CityBean fields plus the Cid string.
 */
package com.calvator.milevik.bean;

/**
 * 退出登录
 */
public class LogoutBean extends CityBean {
	private static final long serialVersionUID = -2710643736215022197L;
	public String Cid;

	public String getCid() {
		return Cid;
	}

	public void setCid(String cid) {
		Cid = cid;
	}
}
