/*
 * Lease listing: the shared HouseCollectorModel fields plus Direct and RentWay strings, three
 * boxed Boolean flags, and a NewId field that the base class does not have.
 */
package com.calvator.milevik.bean.collector;

public class Lease extends HouseCollectorModel{

	public String Direct;
	/**
	 * Each flag is a Boolean wrapper, so an unset flag is null rather than false.
	 */
	public Boolean IsHot;
	public Boolean IsSchoolHouse;
	public Boolean IsUrgentRent;
	public Long NewId;
	public String RentWay;
	public String getDirect() {
		return Direct;
	}
	public Boolean getIsHot() {
		return IsHot;
	}
	public Boolean getIsSchoolHouse() {
		return IsSchoolHouse;
	}
	public Boolean getIsUrgentRent() {
		return IsUrgentRent;
	}
	public Long getNewId() {
		return NewId;
	}
	public String getRentWay() {
		return RentWay;
	}
	public void setDirect(String direct) {
		Direct = direct;
	}
	public void setIsHot(Boolean isHot) {
		IsHot = isHot;
	}
	public void setIsSchoolHouse(Boolean isSchoolHouse) {
		IsSchoolHouse = isSchoolHouse;
	}
	public void setIsUrgentRent(Boolean isUrgentRent) {
		IsUrgentRent = isUrgentRent;
	}
	public void setNewId(Long newId) {
		NewId = newId;
	}
	public void setRentWay(String rentWay) {
		RentWay = rentWay;
	}
	
	
}
