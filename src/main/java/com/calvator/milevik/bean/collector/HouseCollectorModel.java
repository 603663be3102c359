/*
 * Shared base for the Lease and Trade listing records. It holds the listing id, building and board
 * references by id and by name, floor position, room and HollCount counts, area, a reference price
 * with its unit as a separate string, and the picture data as one string. Every field is a boxed
 * type, so each may be null.
 */
package com.calvator.milevik.bean.collector;

/**
 * 收藏房源
 */
public class HouseCollectorModel {

	public Float BldgArea;
	/**
	 * BoardId and BuildingId sit next to their name strings, so a record carries both the
	 * reference and a label.
	 */
	public Long BoardId;
	public String BoardName;
	public Long BuildingId;
	public String BuildingName;
	/**
	 * Floor and FloorCount are separate Integers; nothing here checks that Floor lies within
	 * FloorCount.
	 */
	public Integer Floor;
	public Integer FloorCount;
	public Integer HollCount;
	public String HouseCommend;
	public Long Id;
	public String Pics;
	/**
	 * RefPrice carries only the number; the unit travels separately in this String.
	 */
	public String PriceUnit;
	public Float RefPrice;
	public Integer RoomCount;
	public Float getBldgArea() {
		return BldgArea;
	}
	public Long getBoardId() {
		return BoardId;
	}
	public String getBoardName() {
		return BoardName;
	}
	public Long getBuildingId() {
		return BuildingId;
	}
	public String getBuildingName() {
		return BuildingName;
	}
	public Integer getFloor() {
		return Floor;
	}
	public Integer getFloorCount() {
		return FloorCount;
	}
	public Integer getHollCount() {
		return HollCount;
	}
	public String getHouseCommend() {
		return HouseCommend;
	}
	public Long getId() {
		return Id;
	}
	public String getPics() {
		return Pics;
	}
	public String getPriceUnit() {
		return PriceUnit;
	}
	public Float getRefPrice() {
		return RefPrice;
	}
	public Integer getRoomCount() {
		return RoomCount;
	}
	public void setBldgArea(Float bldgArea) {
		BldgArea = bldgArea;
	}
	public void setBoardId(Long boardId) {
		BoardId = boardId;
	}
	public void setBoardName(String boardName) {
		BoardName = boardName;
	}
	public void setBuildingId(Long buildingId) {
		BuildingId = buildingId;
	}
	public void setBuildingName(String buildingName) {
		BuildingName = buildingName;
	}
	public void setFloor(Integer floor) {
		Floor = floor;
	}
	public void setFloorCount(Integer floorCount) {
		FloorCount = floorCount;
	}
	public void setHollCount(Integer hollCount) {
		HollCount = hollCount;
	}
	public void setHouseCommend(String houseCommend) {
		HouseCommend = houseCommend;
	}
	public void setId(Long id) {
		Id = id;
	}
	public void setPics(String pics) {
		Pics = pics;
	}
	public void setPriceUnit(String priceUnit) {
		PriceUnit = priceUnit;
	}
	public void setRefPrice(Float refPrice) {
		RefPrice = refPrice;
	}
	public void setRoomCount(Integer roomCount) {
		RoomCount = roomCount;
	}
	
}
