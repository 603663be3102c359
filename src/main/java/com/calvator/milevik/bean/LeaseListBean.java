/*
 * Rental list request that adds a hot flag, an urgent-rent flag and a numeric rent way to the
 * HouseListBean filters. Each of the three is boxed, so it can be left null.
 */
package com.calvator.milevik.bean;

/**
 * 租房列表请求bean
 * 
 * @ClassName: LeaseListBean
 */
public class LeaseListBean extends HouseListBean {
	private static final long serialVersionUID = 6101198086760895521L;
	public Boolean IsHot;
	public Boolean IsUrgentRent;
	public Integer RentWay;

	public Boolean getIsHot() {
		return IsHot;
	}

	public Boolean getIsUrgentRent() {
		return IsUrgentRent;
	}

	public Integer getRentWay() {
		return RentWay;
	}

	public void setIsHot(Boolean IsHot) {
		this.IsHot = IsHot;
	}

	public void setIsUrgentRent(Boolean IsUrgentRent) {
		this.IsUrgentRent = IsUrgentRent;
	}

	public void setRentWay(Integer RentWay) {
		this.RentWay = RentWay;
	}

}
