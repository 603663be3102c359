/*
 * Region-count request for second-hand houses: CityBean fields plus the trade filter to count by.
 */
package com.calvator.milevik.bean;

/**
 * 按区县统计二手房的条件
 */
public class TradeRegionCountBean extends CityBean {
	private static final long serialVersionUID = -3261368302312833736L;
	public TradeListBean ConditionModel;

	public TradeListBean getConditionModel() {
		return ConditionModel;
	}

	public void setConditionModel(TradeListBean conditionModel) {
		ConditionModel = conditionModel;
	}
}
