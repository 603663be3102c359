/*
 * A new-home listing: House's fields plus flags for hot, school-district and urgent-sale status
 * and a string for the home type. Each flag is a boxed Boolean, so it can be null as well as true
 * or false.
 */
package com.calvator.milevik.bean;

import com.calvator.milevik.bean.HouseListResultBean.House;
import java.io.Serializable;

/**
 * 新房的基本属性
 */
public class New extends House implements Serializable {
	private static final long serialVersionUID = -1146077295382899385L;
	/**
	 * Unboxing a null flag throws, so test for null before using it as a condition.
	 */
	public Boolean IsHot;
	public Boolean IsSchoolHouse;
	public Boolean IsUrgentSale;
	public String NewHouseType;// 期房或现房

	public Boolean getIsHot() {
		return IsHot;
	}

	public Boolean getIsSchoolHouse() {
		return IsSchoolHouse;
	}

	public Boolean getIsUrgentSale() {
		return IsUrgentSale;
	}

	public String getNewHouseType() {
		return NewHouseType;
	}

	public void setIsHot(Boolean isHot) {
		IsHot = isHot;
	}

	public void setIsSchoolHouse(Boolean isSchoolHouse) {
		IsSchoolHouse = isSchoolHouse;
	}

	public void setIsUrgentSale(Boolean isUrgentSale) {
		IsUrgentSale = isUrgentSale;
	}

	public void setNewHouseType(String newHouseType) {
		NewHouseType = newHouseType;
	}
}
