/*
 * Holds one serializable exchange record: address, area, company, date, price and a Single value.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;

public class Exchange implements Serializable {

	private static final long serialVersionUID = -6096906207648439933L;

	/**
	 * Every field, including Area, Price and ExDate, is a String, so no number or date is parsed
	 * or checked here; formats depend on whoever fills them.
	 */
	public String Addr;
	public String Area;
	public String ExCompany;
	public String ExDate;
	public String Price;
	public String Single;

	public String getAddr() {
		return Addr;
	}

	public String getArea() {
		return Area;
	}

	public String getExCompany() {
		return ExCompany;
	}

	public String getExDate() {
		return ExDate;
	}

	public String getPrice() {
		return Price;
	}

	public String getSingle() {
		return Single;
	}

	public void setAddr(String addr) {
		Addr = addr;
	}

	public void setArea(String area) {
		Area = area;
	}

	public void setExCompany(String exCompany) {
		ExCompany = exCompany;
	}

	public void setExDate(String exDate) {
		ExDate = exDate;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public void setSingle(String single) {
		Single = single;
	}

}
