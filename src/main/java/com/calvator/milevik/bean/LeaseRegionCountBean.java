/*
 * Region-count request for leases: CityBean fields plus the lease filter to count by.
 */
package com.calvator.milevik.bean;

/**
 * 按区县统计租房的条件
 */
public class LeaseRegionCountBean extends CityBean {
	private static final long serialVersionUID = 3120064639642359190L;
	public LeaseListBean ConditionModel;

	public LeaseListBean getConditionModel() {
		return ConditionModel;
	}

	public void setConditionModel(LeaseListBean conditionModel) {
		ConditionModel = conditionModel;
	}
}
