/*
 * One filter option from the server: a numeric id, a kind id, its display name and optional price
 * and area bounds. Every field is boxed, so an option without a range reports null for its bounds.
 */
package com.calvator.milevik.model;

import com.calvator.milevik.Response;
import com.calvator.milevik.parser.ApiField;

/**
 * 筛选参数（价格、面积区间，户型，房屋类型）
 */
public class QueryParameter extends Response {
	/**
	 * Id is an Integer while KindId is a Long, so the two cannot be compared or used as map keys
	 * interchangeably.
	 */
	@ApiField("Id")
	private Integer Id;
	@ApiField("KindId")
	private Long KindId;
	@ApiField("DisplayName")
	private String DisplayName;
	@ApiField("PriceLow")
	private Float PriceLow;
	@ApiField("PriceHigh")
	private Float PriceHigh;
	@ApiField("AreaLow")
	private Float AreaLow;
	@ApiField("AreaHigh")
	private Float AreaHigh;

	public Integer getId() {
		return Id;
	}

	public Long getKindId() {
		return KindId;
	}

	public String getDisplayName() {
		return DisplayName;
	}

	public Float getPriceLow() {
		return PriceLow;
	}

	public Float getPriceHigh() {
		return PriceHigh;
	}

	public Float getAreaLow() {
		return AreaLow;
	}

	public Float getAreaHigh() {
		return AreaHigh;
	}
}
