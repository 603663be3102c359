/*
 * Extends HouseListBean with four Boolean flags and a single Long SchoolId, each a public field
 * with a getter and setter that only read or write it; unset values stay null.
 */
package com.calvator.milevik.bean;

public class TradeListBean extends HouseListBean {
	private static final long serialVersionUID = -716736954747026874L;
	public Boolean IsHot;
	public Boolean IsSchoolHouse;
	public Boolean IsTaxless;
	public Boolean IsUrgentSale;
	/**
	 * A single id, where TradeDetailResultBean carries SchoolIds as a String.
	 */
	public Long SchoolId;
	public Boolean getIsHot() {
		return IsHot;
	}
	public Boolean getIsSchoolHouse() {
		return IsSchoolHouse;
	}
	public Boolean getIsTaxless() {
		return IsTaxless;
	}
	public Boolean getIsUrgentSale() {
		return IsUrgentSale;
	}
	public Long getSchoolId() {
		return SchoolId;
	}
	public void setIsHot(Boolean isHot) {
		IsHot = isHot;
	}
	public void setIsSchoolHouse(Boolean isSchoolHouse) {
		IsSchoolHouse = isSchoolHouse;
	}
	public void setIsTaxless(Boolean isTaxless) {
		IsTaxless = isTaxless;
	}
	public void setIsUrgentSale(Boolean isUrgentSale) {
		IsUrgentSale = isUrgentSale;
	}
	public void setSchoolId(Long schoolId) {
		SchoolId = schoolId;
	}
}
