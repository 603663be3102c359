/*
 * Result of a house price index query, adding four public fields with getters and setters to
 * BaseResultBean: a HangExchangePriceChart, an ExchangeCountChart, a RegionPriceResult and a
 * recommended list held as a TradeListResultBean.
 */
package com.calvator.milevik.bean;

/**
 * 
 * 房价指数结果类
 * 
 * @ClassName: HousePriceIndexResult
 */
public class HousePriceIndexResult extends BaseResultBean {

	private static final long serialVersionUID = -6393269506455393118L;

	public HangExchangePriceChart getHangExchangePriceChart() {
		return HangExchangePriceChart;
	}

	public void setHangExchangePriceChart(
			HangExchangePriceChart HangExchangePriceChart) {
		this.HangExchangePriceChart = HangExchangePriceChart;
	}

	/**
	 * The field and its type share the name HangExchangePriceChart. Java reads the name as the
	 * field in an expression and as the class in a type, so the accessors compile, but the setter
	 * needs this. because its parameter shadows the field.
	 */
	public HangExchangePriceChart HangExchangePriceChart;
	
	
	/*
	 * 成交量统计图
	 */
	public ExchangeCountChart getExchangeCountChart() {
		return ExchangeCountChart;
	}

	public void setExchangeCountChart(ExchangeCountChart ExchangeCountChart) {
		this.ExchangeCountChart = ExchangeCountChart;
	}

	public ExchangeCountChart ExchangeCountChart;
	
	
	/**
	 * 上下级联动区域表
	 */
	public RegionPriceResult RegionPriceResult;
	public RegionPriceResult getRegionPriceResult() {
		return RegionPriceResult;
	}

	public void setRegionPriceResult(RegionPriceResult RegionPriceResult) {
		this.RegionPriceResult = RegionPriceResult;
	}

	public TradeListResultBean getRecommentList() {
		return RecommentList;
	}

	public void setRecommentList(TradeListResultBean RecommentList) {
		this.RecommentList = RecommentList;
	}


	
	
	/**
	 * 
	 * 推荐二手房表
	 */
	public TradeListResultBean RecommentList;

}
