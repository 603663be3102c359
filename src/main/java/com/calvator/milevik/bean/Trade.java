/*
 * Extends the House type nested in HouseListResultBean with four nullable Boolean flags, and
 * implements Serializable with its own serialVersionUID.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;

public class Trade extends HouseListResultBean.House implements Serializable{

	
	private static final long serialVersionUID = -8597305766482536569L;
	
	/**
	 * The flags are Boolean wrappers, so each can be null as well as true or false; unboxing a
	 * null one, as in if (trade.IsHot), throws NullPointerException.
	 */
	public Boolean IsHot;
	public Boolean IsSchoolHouse;
	public Boolean IsTaxless;//是否为免税房源
	public Boolean IsUrgentSale;
	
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


}
