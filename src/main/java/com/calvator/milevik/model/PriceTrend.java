/*
 * One month's average listing price, parsed from Year, Month and TradeHangPriceAvg; every field is
 * boxed, so a key missing from the reply yields null rather than zero.
 */
package com.calvator.milevik.model;

import com.calvator.milevik.Response;
import com.calvator.milevik.parser.ApiField;

/**
 * 某月的二手房挂牌均价
 */
public class PriceTrend extends Response {
	@ApiField("Year")
	private Integer Year;
	@ApiField("Month")
	private Integer Month;
	@ApiField("TradeHangPriceAvg")
	private Double TradeHangPriceAvg;

	public Integer getYear() {
		return Year;
	}

	public Integer getMonth() {
		return Month;
	}

	public Double getTradeHangPriceAvg() {
		return TradeHangPriceAvg;
	}
}
