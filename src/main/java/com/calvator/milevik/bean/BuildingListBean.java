/*
 * Holds the parameters of a city-scoped building list request, adding filter, sort and location
 * fields to what CityListBean already carries. Every field is public and boxed, so each starts as
 * null, and the getters and setters only read and write their field with no checks.
 */
package com.calvator.milevik.bean;

public class BuildingListBean extends CityListBean {

	/**
	 * BirthYear and Price are kept as text, so any range or format in them is left to whoever
	 * reads them.
	 */
	public String BirthYear;
	public Long Board;
	public Long BuildingId;
	public Long BuildingType;
	public Boolean IsGisCoord;
	public String Keyword;
	/**
	 * Lat and Lng are separate nullable Doubles, and nothing here requires both to be set
	 * together.
	 */
	public Double Lat;
	public Double Lng;
	public String Price;
	public Integer PriceAvgSort;
	public Integer RateSort;
	public String ReginCode;

	public String getBirthYear() {
		return BirthYear;
	}

	public Long getBoard() {
		return Board;
	}

	public Long getBuildingId() {
		return BuildingId;
	}

	public Long getBuildingType() {
		return BuildingType;
	}

	public Boolean getIsGisCoord() {
		return IsGisCoord;
	}

	public String getKeyword() {
		return Keyword;
	}

	public Double getLat() {
		return Lat;
	}

	public Double getLng() {
		return Lng;
	}

	public String getPrice() {
		return Price;
	}

	public Integer getPriceAvgSort() {
		return PriceAvgSort;
	}

	public Integer getRateSort() {
		return RateSort;
	}

	public String getReginCode() {
		return ReginCode;
	}

	public void setBirthYear(String birthYear) {
		BirthYear = birthYear;
	}

	public void setBoard(Long board) {
		Board = board;
	}

	public void setBuildingId(Long buildingId) {
		BuildingId = buildingId;
	}

	public void setBuildingType(Long buildingType) {
		BuildingType = buildingType;
	}

	public void setIsGisCoord(Boolean isGisCoord) {
		IsGisCoord = isGisCoord;
	}

	public void setKeyword(String keyword) {
		Keyword = keyword;
	}

	public void setLat(Double lat) {
		Lat = lat;
	}

	public void setLng(Double lng) {
		Lng = lng;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public void setPriceAvgSort(Integer priceAvgSort) {
		PriceAvgSort = priceAvgSort;
	}

	public void setRateSort(Integer rateSort) {
		RateSort = rateSort;
	}

	public void setReginCode(String reginCode) {
		ReginCode = reginCode;
	}

}
