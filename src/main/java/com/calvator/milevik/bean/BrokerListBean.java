/*
 * Query parameters for a broker list, layered on CityListBean: a location, board, keyword and
 * region filter, expert filters, a sort value and company or store ids. Setters store values as
 * given without validation.
 */
package com.calvator.milevik.bean;

public class BrokerListBean extends CityListBean {
	private static final long serialVersionUID = 2567468020172569767L;
	/**
	 * Lat and Lng are boxed so both can be left null; nothing here checks that they are set
	 * together or within range.
	 */
	public Double Lat;
	public Double Lng;
	public Boolean IsGisCoord;
	public Long BoardId;
	public String Keyword;
	public String RegionCode;
	public Boolean IsExpert;
	public Boolean HasExpertBuildings;
	/**
	 * Unlike the other filters this is a primitive int, so it reads 0 when never set rather than
	 * null.
	 */
	public int LevelSort;
	public Long CompanyId;
	public Long StoreId;
	public Double getLat() {
		return Lat;
	}
	public Double getLng() {
		return Lng;
	}
	public Boolean getIsGisCoord() {
		return IsGisCoord;
	}
	public Long getBoardId() {
		return BoardId;
	}
	public String getKeyword() {
		return Keyword;
	}
	public String getRegionCode() {
		return RegionCode;
	}
	public Boolean getIsExpert() {
		return IsExpert;
	}
	public Boolean getHasExpertBuildings() {
		return HasExpertBuildings;
	}
	public int getLevelSort() {
		return LevelSort;
	}
	public Long getCompanyId() {
		return CompanyId;
	}
	public Long getStoreId() {
		return StoreId;
	}
	public void setLat(Double lat) {
		Lat = lat;
	}
	public void setLng(Double lng) {
		Lng = lng;
	}
	public void setIsGisCoord(Boolean isGisCoord) {
		IsGisCoord = isGisCoord;
	}
	public void setBoardId(Long boardId) {
		BoardId = boardId;
	}
	public void setKeyword(String keyword) {
		Keyword = keyword;
	}
	public void setRegionCode(String regionCode) {
		RegionCode = regionCode;
	}
	public void setIsExpert(Boolean isExpert) {
		IsExpert = isExpert;
	}
	public void setHasExpertBuildings(Boolean hasExpertBuildings) {
		HasExpertBuildings = hasExpertBuildings;
	}
	public void setLevelSort(int levelSort) {
		LevelSort = levelSort;
	}
	public void setCompanyId(Long companyId) {
		CompanyId = companyId;
	}
	public void setStoreId(Long storeId) {
		StoreId = storeId;
	}	
}
