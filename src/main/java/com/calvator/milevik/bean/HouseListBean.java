/*
 * Holds listing settings on top of CityListBean: area and price as strings with integer sort
 * fields, ids for building, customer, board and transit, coordinates, boolean flags and a keyword.
 * Values are only stored; nothing here builds a request, checks ranges, or enforces that a flag
 * and its matching id agree. The boxed fields stay null until set, while the four primitive
 * boolean flags default to false.
 */
package com.calvator.milevik.bean;

public class HouseListBean extends CityListBean {

	private static final long serialVersionUID = 4063641246990770430L;
	/**
	 * Area and Price are Strings rather than numbers, so any text is passed through unparsed;
	 * AreaSort and PriceSort are separate nullable Integers.
	 */
	public String Area;
	public Integer AreaSort;
	public String Price;
	public Integer PriceSort;
	public Long BuildingId;
	public Integer Source;
	public Integer RoomType;
	public Long CustId;
	public String Age;
	/**
	 * HouseType, Deck and Direct are Long here, while HouseDetailResultBean holds Deck and Direct
	 * as Strings, so values moving between the two beans need converting.
	 */
	public Long HouseType;
	public Long Deck;
	public Long Direct;
	public boolean ExpertFirst;
	/**
	 * BusId is a String, while every other id in this class is a Long.
	 */
	public String BusId;
	public Long Board;
	public String RegionCode;
	/**
	 * IsGisCoord is a primitive boolean next to the nullable Doubles Lat and Lng, and nothing here
	 * requires the coordinates to be set when the flag is true.
	 */
	public boolean IsGisCoord;
	public Double Lat;
	public Double Lng;
	/**
	 * IsBus and IsSubway sit beside nullable Long ids that are set independently; a true flag does
	 * not guarantee a non-null BusStationId or SubwayId.
	 */
	public boolean IsBus;
	public Long BusStationId;
	public boolean IsSubway;
	public Long SubwayId;
	public Long SubwayStaionId;
	public String Keyword;
	/**
	 * RefreshDate is a CharSequence rather than a String, so it may hold a mutable StringBuilder
	 * whose content can change after it is set; call toString to take a fixed copy.
	 */
	public CharSequence RefreshDate;

	public String getAge() {
		return Age;
	}

	public String getArea() {
		return Area;
	}

	public Integer getAreaSort() {
		return AreaSort;
	}

	public Long getBoard() {
		return Board;
	}

	public Long getBuildingId() {
		return BuildingId;
	}

	public String getBusId() {
		return BusId;
	}

	public Long getBusStationId() {
		return BusStationId;
	}

	public Long getCustId() {
		return CustId;
	}

	public Long getDeck() {
		return Deck;
	}

	public Long getDirect() {
		return Direct;
	}

	public Long getHouseType() {
		return HouseType;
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

	public Integer getPriceSort() {
		return PriceSort;
	}

	public CharSequence getRefreshDate() {
		return RefreshDate;
	}

	public String getRegionCode() {
		return RegionCode;
	}

	public Integer getRoomType() {
		return RoomType;
	}

	public Integer getSource() {
		return Source;
	}

	public Long getSubwayId() {
		return SubwayId;
	}

	public Long getSubwayStaionId() {
		return SubwayStaionId;
	}

	/**
	 * Boolean getters use the is prefix. For flags already named Is..., this produces names like
	 * isIsBus, which JavaBean introspection reads as a property called isBus.
	 */
	public boolean isExpertFirst() {
		return ExpertFirst;
	}

	public boolean isIsBus() {
		return IsBus;
	}

	public boolean isIsGisCoord() {
		return IsGisCoord;
	}

	public boolean isIsSubway() {
		return IsSubway;
	}

	public void setAge(String age) {
		Age = age;
	}

	public void setArea(String area) {
		Area = area;
	}

	public void setAreaSort(Integer areaSort) {
		AreaSort = areaSort;
	}

	public void setBoard(Long board) {
		Board = board;
	}

	public void setBuildingId(Long buildingId) {
		BuildingId = buildingId;
	}

	public void setBusId(String busId) {
		BusId = busId;
	}

	public void setBusStationId(Long busStationId) {
		BusStationId = busStationId;
	}

	public void setCustId(Long custId) {
		CustId = custId;
	}

	public void setDeck(Long deck) {
		Deck = deck;
	}

	public void setDirect(Long direct) {
		Direct = direct;
	}

	public void setExpertFirst(boolean expertFirst) {
		ExpertFirst = expertFirst;
	}

	public void setHouseType(Long houseType) {
		HouseType = houseType;
	}

	public void setIsBus(boolean isBus) {
		IsBus = isBus;
	}

	public void setIsGisCoord(boolean isGisCoord) {
		IsGisCoord = isGisCoord;
	}

	public void setIsSubway(boolean isSubway) {
		IsSubway = isSubway;
	}

	public void setKeyword(String keyword) {
		Keyword = keyword;
	}

	/**
	 * Accepts null or any double, including values outside the latitude range, because nothing
	 * validates it.
	 */
	public void setLat(Double lat) {
		Lat = lat;
	}

	public void setLng(Double lng) {
		Lng = lng;
	}

	public void setPrice(String price) {
		Price = price;
	}

	public void setPriceSort(Integer priceSort) {
		PriceSort = priceSort;
	}

	/**
	 * Stores the reference it is given, so if a StringBuilder is passed, later edits to it change
	 * what getRefreshDate returns.
	 */
	public void setRefreshDate(CharSequence refreshDate) {
		RefreshDate = refreshDate;
	}

	public void setRegionCode(String regionCode) {
		RegionCode = regionCode;
	}

	public void setRoomType(Integer roomType) {
		RoomType = roomType;
	}

	public void setSource(Integer source) {
		Source = source;
	}

	public void setSubwayId(Long subwayId) {
		SubwayId = subwayId;
	}

	public void setSubwayStaionId(Long subwayStaionId) {
		SubwayStaionId = subwayStaionId;
	}

}
