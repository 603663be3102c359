/*
 * Adds two nullable fields to CityBean, Pi as a Long and Ps as an Integer; the list request beans
 * here extend it.
 */
package com.calvator.milevik.bean;

public class CityListBean extends CityBean {

	private static final long serialVersionUID = 2938202910107504001L;

	public Long Pi;
	public Integer Ps;

	public Long getPi() {
		return Pi;
	}

	public Integer getPs() {
		return Ps;
	}

	public void setPi(Long pi) {
		Pi = pi;
	}

	public void setPs(Integer ps) {
		Ps = ps;
	}

}
