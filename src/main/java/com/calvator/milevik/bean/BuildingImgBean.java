/*
 * Extends CityListBean with an Id and two optional Boolean filters, IsBetter and IsRoomType.
 */
package com.calvator.milevik.bean;

public class BuildingImgBean extends CityListBean {
	private static final long serialVersionUID = 2803383657683679533L;
	public Long Id;
	/**
	 * Both flags are boxed, so leaving one null differs from setting it false.
	 */
	public Boolean IsBetter;
	public Boolean IsRoomType;
	
	public Long getId() {
		return Id;
	}
	public Boolean getIsBetter() {
		return IsBetter;
	}
	public Boolean getIsRoomType() {
		return IsRoomType;
	}
	public void setId(Long id) {
		Id = id;
	}
	public void setIsBetter(Boolean isBetter) {
		IsBetter = isBetter;
	}
	public void setIsRoomType(Boolean isRoomType) {
		IsRoomType = isRoomType;
	}

}
