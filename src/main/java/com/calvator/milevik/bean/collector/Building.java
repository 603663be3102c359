/*
 * Data holder for one building record: the names of the building, its board and its region, a
 * photo, two Double figures and two Long counts. All are boxed, so any of them can be null. Id and
 * the private NewId are kept apart.
 */
package com.calvator.milevik.bean.collector;

public class Building {

	public String BoardName;

    /**
     * Boxed Double: reading it into a double unboxes it and throws if it was never set.
     */
    public Double BuildAvgPrice;
    public String BuildingName;
    public Double HangRate;
    public Long Id;
    public Long LeaseCount;
    /**
     * Private, unlike its neighbours, so it is reached only through getNewId and setNewId.
     */
    private Long NewId;
    public String Photo;
    public String RegionName;
    public Long TradeCount;
	public String getBoardName() {
		return BoardName;
	}
	public Double getBuildAvgPrice() {
		return BuildAvgPrice;
	}
	public String getBuildingName() {
		return BuildingName;
	}
	public Double getHangRate() {
		return HangRate;
	}
	public Long getId() {
		return Id;
	}
	public Long getLeaseCount() {
		return LeaseCount;
	}
	public Long getNewId() {
		return NewId;
	}
	public String getPhoto() {
		return Photo;
	}
	public String getRegionName() {
		return RegionName;
	}
	public Long getTradeCount() {
		return TradeCount;
	}
	public void setBoardName(String boardName) {
		BoardName = boardName;
	}
	public void setBuildAvgPrice(Double buildAvgPrice) {
		BuildAvgPrice = buildAvgPrice;
	}
	public void setBuildingName(String buildingName) {
		BuildingName = buildingName;
	}
	public void setHangRate(Double hangRate) {
		HangRate = hangRate;
	}
	public void setId(Long id) {
		Id = id;
	}
	public void setLeaseCount(Long leaseCount) {
		LeaseCount = leaseCount;
	}
	public void setNewId(Long newId) {
		NewId = newId;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}
	public void setRegionName(String regionName) {
		RegionName = regionName;
	}
	public void setTradeCount(Long tradeCount) {
		TradeCount = tradeCount;
	}
}
