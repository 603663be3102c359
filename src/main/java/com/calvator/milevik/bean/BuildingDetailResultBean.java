/*
 * Detailed result for one building, layered on BaseResultBean: identity, board and region, address
 * and photo, price and listing figures, coordinates, descriptive text, exchange statistics,
 * project data, an image list, a price chart, recommended trade and lease houses, nearby brokers
 * and exchanges. Every field is public, and its getter and setter pass the reference in or out
 * unchanged. No value is computed from another here, so, for example, LeaseCount and the size of
 * LeaseHouses are held separately and nothing reconciles them.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class BuildingDetailResultBean extends BaseResultBean {
	/**
	 * Explicit serialization id, which matters only when instances are serialized; changing it
	 * breaks reading older serialized data.
	 */
	private static final long serialVersionUID = -285177535393437172L;
	public Long Id;
	public String BuildingName;
	public Long BoardId;
	public String BoardName;
	public String RegionCode;
	public String RegionName;
	public String Address;
	public String Photo;
	/**
	 * HangRate and the price fields below are boxed Doubles, so each may be null when the data
	 * lacks it.
	 */
	public Double HangRate;
	public Long LeaseCount;
	public Long TradeCount;
	public Double BuildAvgPrice;
	/**
	 * BirthYear is text, not a number; parse it before comparing years.
	 */
	public String BirthYear;
	
	/**
	 * Latitude and longitude are separate nullable Doubles; nothing checks that both are present
	 * or in range.
	 */
	public Double GisLat;
	public Double GisLng;
	
	/**
	 * These descriptive fields are free text; subway lines, bus lines and schools each arrive as
	 * one string, with no splitting done here.
	 */
	public String ProjectIntru;
	public String SubWayLines;
	public String BusLines;
	public String Schools;

	/**
	 * Exchange statistics are kept as given; TradeExPriceAvg is not derived from Exchanges or any
	 * other field here.
	 */
	public Double TradeExPriceRate;
	public Double TradeExPriceAvg;
	public Long HalfYearExCount;
	
	/**
	 * ProjectArea and BuildingSize are strings, so numeric use needs parsing and may fail on
	 * non-numeric text.
	 */
	public String ProjectArea;
	public String BuildingType;
	public String BuildingSize;
	public Long TotalHouse;
	
	/**
	 * VolumeRate and GreenRate are also strings rather than numbers, so their format is whatever
	 * the source supplied.
	 */
	public String FloorStatus;
	public String VolumeRate;
	public String GreenRate;
	public String CompanyName;
	
	/**
	 * FixManagePrice is declared apart from the other prices, with its accessors right after it;
	 * that position has no effect on behaviour.
	 */
	public Double FixManagePrice;
	
	public String MatialComp;
	public String MotoPos;
	
	/**
	 * BuildingIds is one string; any list of ids inside it must be split by the caller.
	 */
	public String BuildingIds;
	
	/**
	 * SellCount is stored separately from TradeCount and LeaseCount; nothing relates the three.
	 */
	public Long SellCount;
	
	public Double getFixManagePrice() {
		return FixManagePrice;
	}
	public void setFixManagePrice(Double fixManagePrice) {
		FixManagePrice = fixManagePrice;
	}


	/**
	 * Images, the price chart, recommended houses, brokers and exchanges are nullable references
	 * that stay null unless set.
	 */
	public ArrayList<BuildingImg> Imgs;

	public HangPriceChart PriceChart;
	/**
	 * Trade and lease recommendations share the RecommendHouse type, so only the list a house sits
	 * in tells them apart.
	 */
	public ArrayList<RecommendHouse> TradeHouses;
	
	public ArrayList<RecommendHouse> LeaseHouses;
	
	public ArrayList<RoundBroker> RoundBrokers;
	
	public ArrayList<Exchange> Exchanges;
	
	public Long getId() {
		return Id;
	}
	public String getBuildingName() {
		return BuildingName;
	}
	public Long getBoardId() {
		return BoardId;
	}
	public String getBoardName() {
		return BoardName;
	}
	public String getRegionCode() {
		return RegionCode;
	}
	public String getRegionName() {
		return RegionName;
	}
	public String getAddress() {
		return Address;
	}
	public String getPhoto() {
		return Photo;
	}
	public Double getHangRate() {
		return HangRate;
	}
	public Long getLeaseCount() {
		return LeaseCount;
	}
	public Long getTradeCount() {
		return TradeCount;
	}
	public Double getBuildAvgPrice() {
		return BuildAvgPrice;
	}
	public String getBirthYear() {
		return BirthYear;
	}
	public void setId(Long id) {
		Id = id;
	}
	public void setBuildingName(String buildingName) {
		BuildingName = buildingName;
	}
	public void setBoardId(Long boardId) {
		BoardId = boardId;
	}
	public void setBoardName(String boardName) {
		BoardName = boardName;
	}
	public void setRegionCode(String regionCode) {
		RegionCode = regionCode;
	}
	public void setRegionName(String regionName) {
		RegionName = regionName;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}
	public void setHangRate(Double hangRate) {
		HangRate = hangRate;
	}
	public void setLeaseCount(Long leaseCount) {
		LeaseCount = leaseCount;
	}
	public void setTradeCount(Long tradeCount) {
		TradeCount = tradeCount;
	}
	public void setBuildAvgPrice(Double buildAvgPrice) {
		BuildAvgPrice = buildAvgPrice;
	}
	public void setBirthYear(String birthYear) {
		BirthYear = birthYear;
	}
	public Double getGisLat() {
		return GisLat;
	}
	public Double getGisLng() {
		return GisLng;
	}
	public HangPriceChart getPriceChart() {
		return PriceChart;
	}
	/**
	 * List getters return the stored reference, so changes to the returned list alter this result.
	 */
	public ArrayList<RecommendHouse> getTradeHouses() {
		return TradeHouses;
	}
	public ArrayList<RecommendHouse> getLeaseHouses() {
		return LeaseHouses;
	}
	public ArrayList<RoundBroker> getRoundBrokers() {
		return RoundBrokers;
	}
	public ArrayList<Exchange> getExchanges() {
		return Exchanges;
	}
	public void setGisLat(Double gisLat) {
		GisLat = gisLat;
	}
	public void setGisLng(Double gisLng) {
		GisLng = gisLng;
	}
	public void setPriceChart(HangPriceChart priceChart) {
		PriceChart = priceChart;
	}
	public void setTradeHouses(ArrayList<RecommendHouse> tradeHouses) {
		TradeHouses = tradeHouses;
	}
	public void setLeaseHouses(ArrayList<RecommendHouse> leaseHouses) {
		LeaseHouses = leaseHouses;
	}
	public void setRoundBrokers(ArrayList<RoundBroker> roundBrokers) {
		RoundBrokers = roundBrokers;
	}
	public void setExchanges(ArrayList<Exchange> exchanges) {
		Exchanges = exchanges;
	}
	public ArrayList<BuildingImg> getImgs() {
		return Imgs;
	}
	public void setImgs(ArrayList<BuildingImg> imgs) {
		Imgs = imgs;
	}
	public String getProjectIntru() {
		return ProjectIntru;
	}
	public String getSubWayLines() {
		return SubWayLines;
	}
	public String getBusLines() {
		return BusLines;
	}
	public String getSchools() {
		return Schools;
	}
	public void setProjectIntru(String projectIntru) {
		ProjectIntru = projectIntru;
	}
	public void setSubWayLines(String subWayLines) {
		SubWayLines = subWayLines;
	}
	public void setBusLines(String busLines) {
		BusLines = busLines;
	}
	public void setSchools(String schools) {
		Schools = schools;
	}
	public Double getTradeExPriceRate() {
		return TradeExPriceRate;
	}
	public Double getTradeExPriceAvg() {
		return TradeExPriceAvg;
	}
	public Long getHalfYearExCount() {
		return HalfYearExCount;
	}
	public void setTradeExPriceRate(Double tradeExPriceRate) {
		TradeExPriceRate = tradeExPriceRate;
	}
	public void setTradeExPriceAvg(Double tradeExPriceAvg) {
		TradeExPriceAvg = tradeExPriceAvg;
	}
	public void setHalfYearExCount(Long halfYearExCount) {
		HalfYearExCount = halfYearExCount;
	}
	public String getProjectArea() {
		return ProjectArea;
	}
	public String getBuildingType() {
		return BuildingType;
	}
	public String getBuildingSize() {
		return BuildingSize;
	}
	public Long getTotalHouse() {
		return TotalHouse;
	}
	public String getFloorStatus() {
		return FloorStatus;
	}
	public String getVolumeRate() {
		return VolumeRate;
	}
	public String getGreenRate() {
		return GreenRate;
	}
	public String getCompanyName() {
		return CompanyName;
	}
	public void setProjectArea(String projectArea) {
		ProjectArea = projectArea;
	}
	public void setBuildingType(String buildingType) {
		BuildingType = buildingType;
	}
	public void setBuildingSize(String buildingSize) {
		BuildingSize = buildingSize;
	}
	public void setTotalHouse(Long totalHouse) {
		TotalHouse = totalHouse;
	}
	public void setFloorStatus(String floorStatus) {
		FloorStatus = floorStatus;
	}
	public void setVolumeRate(String volumeRate) {
		VolumeRate = volumeRate;
	}
	public void setGreenRate(String greenRate) {
		GreenRate = greenRate;
	}
	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}
	public String getMatialComp() {
		return MatialComp;
	}
	public String getMotoPos() {
		return MotoPos;
	}
	public void setMatialComp(String matialComp) {
		MatialComp = matialComp;
	}
	public void setMotoPos(String motoPos) {
		MotoPos = motoPos;
	}
	public String getBuildingIds() {
		return BuildingIds;
	}
	public void setBuildingIds(String buildingIds) {
		BuildingIds = buildingIds;
	}
	public Long getSellCount() {
		return SellCount;
	}
	public void setSellCount(Long sellCount) {
		SellCount = sellCount;
	}
	
}
