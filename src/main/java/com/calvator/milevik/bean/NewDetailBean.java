/*
 * New-house detail request that also carries a NewListBean as ConditionModel, the same type used
 * to request the new-house list.
 */
package com.calvator.milevik.bean;

/**
 * 
 * 新房详细请求数据类
 * 
 * @ClassName: NewDetailBean
 */
public class NewDetailBean extends HouseDetailBean {

	public NewListBean getConditionModel() {
		return ConditionModel;
	}

	public void setConditionModel(NewListBean conditionModel) {
		ConditionModel = conditionModel;
	}

	public NewListBean ConditionModel;
}
