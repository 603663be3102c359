/*
 * Trade listing: the shared HouseCollectorModel fields plus four boxed Boolean flags and a NewId.
 * Compared with Lease, it has IsTaxless and IsUrgentSale in place of IsUrgentRent, Direct and
 * RentWay.
 */
package com.calvator.milevik.bean.collector;

public class Trade extends HouseCollectorModel {
	
	public Boolean IsHot;
	public Boolean IsSchoolHouse;
	public Boolean IsTaxless;
	public Boolean IsUrgentSale;
	/**
	 * Declared here and not in the base, so Lease and Trade each keep their own NewId.
	 */
	public Long NewId;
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
	public Long getNewId() {
		return NewId;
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
	public void setNewId(Long newId) {
		NewId = newId;
	}

}
