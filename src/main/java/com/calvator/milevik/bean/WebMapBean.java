/*
 * Extends CityBean with paging values, two Double pairs (SLat/SLng and ELat/ELng), a RefDate
 * string and two Integer options; WebBuildingMapBean and WebNewBuildingMapBean build on it. The
 * setters store values as given.
 */
package com.calvator.milevik.bean;

public class WebMapBean extends CityBean {
	private static final long serialVersionUID = -4851074984645338083L;
	public Double ELat;
	public Double ELng;
	/**
	 * pageIndex and pageSize stay null until set; no default or range check applies to them here.
	 */
	public Integer pageIndex;
	public Integer pageSize;
	public String RefDate;
	public Double SLat;
	public Double SLng;
	public Integer ShowBuldingUnit;
	public Integer Type;
	public Double getELat() {
		return ELat;
	}
	public Double getELng() {
		return ELng;
	}
	public Integer getPageIndex() {
		return pageIndex;
	}
	public Integer getPageSize() {
		return pageSize;
	}
	public String getRefDate() {
		return RefDate;
	}
	public Double getSLat() {
		return SLat;
	}
	public Double getSLng() {
		return SLng;
	}
	public Integer getShowBuldingUnit() {
		return ShowBuldingUnit;
	}
	public Integer getType() {
		return Type;
	}
	public void setELat(Double eLat) {
		ELat = eLat;
	}
	public void setELng(Double eLng) {
		ELng = eLng;
	}
	/**
	 * this. is required because the parameter and the field share the name pageIndex.
	 */
	public void setPageIndex(Integer pageIndex) {
		this.pageIndex = pageIndex;
	}
	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}
	/**
	 * Kept as raw text; no date parsing or format check happens here.
	 */
	public void setRefDate(String refDate) {
		RefDate = refDate;
	}
	public void setSLat(Double sLat) {
		SLat = sLat;
	}
	public void setSLng(Double sLng) {
		SLng = sLng;
	}
	public void setShowBuldingUnit(Integer showBuldingUnit) {
		ShowBuldingUnit = showBuldingUnit;
	}
	public void setType(Integer type) {
		Type = type;
	}
	
}
