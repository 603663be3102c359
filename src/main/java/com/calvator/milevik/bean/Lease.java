/*
 * Rental listing record that extends the static House listing type with rental-only flags, a
 * direction string and a rent-way string. Its three flags are boxed Booleans, so each can be true,
 * false or null, and callers must handle null before unboxing.
 */
package com.calvator.milevik.bean;

import com.calvator.milevik.bean.HouseListResultBean.House;

/**
 * 
 * 租房的基本属性
 * 
 * @ClassName: Lease
 */
public class Lease extends House {

	public Boolean IsHot; // 整租或合租
	public Boolean IsSchoolHouse; // 是否学区房
	public Boolean IsUrgentRent; // 是否急租
	public String Direct; // 租房朝向
	/**
	 * RentWay is text here, while LeaseListBean sends RentWay as an Integer.
	 */
	public String RentWay; // 租房的方式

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

	public void setRentWay(String rentWay) {
		RentWay = rentWay;
	}

}
