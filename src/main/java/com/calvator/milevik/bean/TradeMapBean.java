/*
 * Trade-count request for a map viewport: CityBean fields plus the box's two corner coordinates
 * and the trade filter applied inside it.
 */
package com.calvator.milevik.bean;

/**
 * 地图可视范围内的二手房统计条件
 */
public class TradeMapBean extends CityBean {
	private static final long serialVersionUID = 3667843499152960800L;
	/**
	 * SLat/SLng and ELat/ELng are the box's two corners; all four are boxed and stay null until
	 * set.
	 */
	public Double SLat;
	public Double SLng;
	public Double ELat;
	public Double ELng;
	/**
	 * Carries the same filter as the trade list, so map counts and list results use the same
	 * conditions.
	 */
	public TradeListBean ConditionModel;

	public Double getSLat() {
		return SLat;
	}

	public Double getSLng() {
		return SLng;
	}

	public Double getELat() {
		return ELat;
	}

	public Double getELng() {
		return ELng;
	}

	public TradeListBean getConditionModel() {
		return ConditionModel;
	}

	public void setSLat(Double sLat) {
		SLat = sLat;
	}

	public void setSLng(Double sLng) {
		SLng = sLng;
	}

	public void setELat(Double eLat) {
		ELat = eLat;
	}

	public void setELng(Double eLng) {
		ELng = eLng;
	}

	public void setConditionModel(TradeListBean conditionModel) {
		ConditionModel = conditionModel;
	}
}
