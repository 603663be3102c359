/*
 * Flat record for one building: identity, board and region, address and photo, price and listing
 * figures, distance, build year and nearby schools. All values are boxed or strings, so each may
 * be null, and the accessors read and write fields with no conversion. The accessors sit in a
 * different order from the fields, which has no effect.
 */
package com.calvator.milevik.bean;

public class Building {
	/**
	 *楼盘Id
	 */
	public Long Id;
	/**
	 *楼盘名称
	 */
	public String BuildingName;
	/**
	 *版块ID
	 */
	public Long BoardId;
	/**
	 * 版块名称
	 */
	public String BoardName;
	/**
	 * 地址
	 */
	public String Address;
	/**
	 * 照片地址
	 */
	public String Photo;
	/**
	 * HangRate has no unit or range applied here; it is returned exactly as stored.
	 */
	public Double HangRate;
	/**
	 * 距离中心点的距离
	 */
	public Double Dist;
	/**
	 * 在租个数
	 */
	public Long LeaseCount;
	/**
	 * 在售个数
	 */
	public Long TradeCount;
	/**
	 * 均价
	 */
	public Double BuildAvgPrice;
	/**
	 * 建成年份
	 */
	public String BirthYear;
	/**
	 * 版块行政区编号
	 */
	public String RegionCode;
	/**
	 * 版块行政区名称
	 */
	public String  RegionName;
	/**
	 * 周边学校id
	 */
	public String SchoolIds;
	/**
	 * 周边学校名称
	 */
	public String SchoolNames;
	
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
	public String getAddress() {
		return Address;
	}
	public String getPhoto() {
		return Photo;
	}
	public Double getHangRate() {
		return HangRate;
	}
	/**
	 * Dist is taken as given; this class does not compute it from any coordinates.
	 */
	public Double getDist() {
		return Dist;
	}
	public Double getBuildAvgPrice() {
		return BuildAvgPrice;
	}
	/**
	 * BirthYear is a String, so callers must parse it before any year arithmetic.
	 */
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
	public void setAddress(String address) {
		Address = address;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}
	public void setHangRate(Double hangRate) {
		HangRate = hangRate;
	}
	public void setDist(Double dist) {
		Dist = dist;
	}
	public void setBuildAvgPrice(Double buildAvgPrice) {
		BuildAvgPrice = buildAvgPrice;
	}
	public void setBirthYear(String birthYear) {
		BirthYear = birthYear;
	}
	public String getRegionCode() {
		return RegionCode;
	}
	public String getRegionName() {
		return RegionName;
	}
	public void setRegionCode(String regionCode) {
		RegionCode = regionCode;
	}
	public void setRegionName(String regionName) {
		RegionName = regionName;
	}
	/**
	 * SchoolIds and SchoolNames are each one string; this class does no splitting and does not
	 * check that the two line up.
	 */
	public String getSchoolIds() {
		return SchoolIds;
	}
	public String getSchoolNames() {
		return SchoolNames;
	}
	public void setSchoolIds(String schoolIds) {
		SchoolIds = schoolIds;
	}
	public void setSchoolNames(String schoolNames) {
		SchoolNames = schoolNames;
	}
	/**
	 * Counts are Long objects and may be null, so treat null as unknown rather than zero before
	 * adding them.
	 */
	public Long getLeaseCount() {
		return LeaseCount;
	}
	public Long getTradeCount() {
		return TradeCount;
	}
	public void setLeaseCount(Long leaseCount) {
		LeaseCount = leaseCount;
	}
	public void setTradeCount(Long tradeCount) {
		TradeCount = tradeCount;
	}
	
}
