/*
 * One completed sale in an estate: address, area, price and ExDate. The date stays the server's
 * text, and area and price are nullable Doubles, null when the reply lacks them.
 */
package com.calvator.milevik.model;

import com.calvator.milevik.Response;
import com.calvator.milevik.parser.ApiField;

/**
 * 小区成交记录
 */
public class VolDetail extends Response {
	@ApiField("Address")
	private String Address;
	@ApiField("Area")
	private Double Area;
	@ApiField("Price")
	private Double Price;
	@ApiField("ExDate")
	private String ExDate;

	public String getAddress() {
		return Address;
	}

	public Double getArea() {
		return Area;
	}

	public Double getPrice() {
		return Price;
	}

	public String getExDate() {
		return ExDate;
	}
}
