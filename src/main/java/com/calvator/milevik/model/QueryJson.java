/*
 * Search criteria that are turned into JSON and sent with list requests for houses, brokers and
 * estates. Most criteria come as a Has flag plus its value or values: surroundings by Lat, Lng and
 * Radius with IsWgs, region code, board id, building id, keyword, area range, price range, room
 * count, house kind and broker. There are only setters, so the caller builds the object up and it
 * is read only when serialized. The flag and its value are set by separate calls and nothing here
 * keeps them consistent, so a caller must set both.
 */
package com.calvator.milevik.model;

/**
 * 房源、经纪人、小区列表的查询条件，以JSON随请求发送（qry）
 */
public class QueryJson {
	/**
	 * Every field is boxed, so a criterion the caller never touches stays null rather than false
	 * or zero.
	 */
	private Boolean HasSurround;
	private Boolean IsWgs;
	private Double Lat;
	private Double Lng;
	private Double Radius;
	private Boolean HasRegion;
	private String RegionCode;
	private Boolean HasBoard;
	private Long BoardId;
	private Boolean HasBuilding;
	private Long BuildingId;
	private Boolean HasKeyWord;
	private String KeyWord;
	private Boolean HasRoomArea;
	/**
	 * Area and price bounds are Float while coordinates and radius are Double, so a caller holding
	 * doubles must narrow them.
	 */
	private Float AreaLow;
	private Float AreaHigh;
	private Boolean HasPrice;
	private Float PriceLow;
	private Float PriceHigh;
	/**
	 * PriceAverage sits with the price range but has no Has flag of its own.
	 */
	private Float PriceAverage;
	private Boolean HasRoomCount;
	private Integer RoomCount;
	private Boolean HasHouseKind;
	private Long HouseKindId;
	private Boolean HasBroker;
	private Long BrokerId;

	public void setHasSurround(Boolean hasSurround) {
		HasSurround = hasSurround;
	}

	public void setIsWgs(Boolean isWgs) {
		IsWgs = isWgs;
	}

	public void setLat(Double lat) {
		Lat = lat;
	}

	public void setLng(Double lng) {
		Lng = lng;
	}

	public void setRadius(Double radius) {
		Radius = radius;
	}

	public void setHasRegion(Boolean hasRegion) {
		HasRegion = hasRegion;
	}

	public void setRegionCode(String regionCode) {
		RegionCode = regionCode;
	}

	public void setHasBoard(Boolean hasBoard) {
		HasBoard = hasBoard;
	}

	public void setBoardId(Long boardId) {
		BoardId = boardId;
	}

	public void setHasBuilding(Boolean hasBuilding) {
		HasBuilding = hasBuilding;
	}

	public void setBuildingId(Long buildingId) {
		BuildingId = buildingId;
	}

	public void setHasKeyWord(Boolean hasKeyWord) {
		HasKeyWord = hasKeyWord;
	}

	public void setKeyWord(String keyWord) {
		KeyWord = keyWord;
	}

	public void setHasRoomArea(Boolean hasRoomArea) {
		HasRoomArea = hasRoomArea;
	}

	public void setAreaLow(Float areaLow) {
		AreaLow = areaLow;
	}

	public void setAreaHigh(Float areaHigh) {
		AreaHigh = areaHigh;
	}

	public void setHasPrice(Boolean hasPrice) {
		HasPrice = hasPrice;
	}

	public void setPriceLow(Float priceLow) {
		PriceLow = priceLow;
	}

	public void setPriceHigh(Float priceHigh) {
		PriceHigh = priceHigh;
	}

	public void setPriceAverage(Float priceAverage) {
		PriceAverage = priceAverage;
	}

	public void setHasRoomCount(Boolean hasRoomCount) {
		HasRoomCount = hasRoomCount;
	}

	public void setRoomCount(Integer roomCount) {
		RoomCount = roomCount;
	}

	public void setHasHouseKind(Boolean hasHouseKind) {
		HasHouseKind = hasHouseKind;
	}

	public void setHouseKindId(Long houseKindId) {
		HouseKindId = houseKindId;
	}

	public void setHasBroker(Boolean hasBroker) {
		HasBroker = hasBroker;
	}

	public void setBrokerId(Long brokerId) {
		BrokerId = brokerId;
	}
}
