/*
 * Extends HouseDetailBean with a TradeListBean ConditionModel and a Boolean HasBuildingInfo.
 */
package com.calvator.milevik.bean;

public class TradeDetailBean extends HouseDetailBean {

	private static final long serialVersionUID = -6229129516399496538L;
	
	public TradeListBean ConditionModel;
	// 卖房详情 楼盘信息
	public Boolean HasBuildingInfo;
	public TradeListBean getConditionModel() {
		return ConditionModel;
	}


	/**
	 * HasBuildingInfo is a wrapper and may be null; Boolean.TRUE.equals(getHasBuildingInfo())
	 * tests it without unboxing.
	 */
	public Boolean getHasBuildingInfo() {
		return HasBuildingInfo;
	}
	public void setConditionModel(TradeListBean conditionModel) {
		ConditionModel = conditionModel;
	}

	public void setHasBuildingInfo(Boolean hasBuildingInfo) {
		HasBuildingInfo = hasBuildingInfo;
	}

}
