/*
 * Holds the criteria of one buy or rent entry: a Type number, a room count, area and price bounds
 * each stored as a low and a high double, and a region and a board, each as a code or id plus a
 * name. The class stores these values as given and offers a getter and setter for each.
 */
package com.milevik.plugin.message.model;

/**
 * 买卖类
 *
 */
public class BuyRent {
	private int Type;
	private int RoomCount;
	private double LowArea;
	private double HighArea;
	private double LowPrice;
	private double HighPrice;
	private String RegionCode;
	private String RegionName;
	private String BoardId;
	private String BoardName;

	/**
	 * Leaves both bounds of area and price at 0.0, so an unset range reads as 0 to 0.
	 */
	public BuyRent()
	{
	}
	/**
	 * Low and high values are stored without comparison, so a low bound above its high bound is
	 * kept as passed.
	 */
	public BuyRent(int type,int roomCount,double lowArea,double highArea,double lowPrice,double highPrice ,String regionCode,String regionName,String boardId,String boardName)
	{
		Type = type;
		RoomCount = roomCount;
		LowArea = lowArea;
		HighArea = highArea;
		LowPrice = lowPrice;
		HighPrice = highPrice;
		RegionCode = regionCode;
		RegionName = regionName;
		BoardId = boardId;
		BoardName = boardName;
	}

	public String getBoardId() {
		return BoardId;
	}

	public String getBoardName() {
		return BoardName;
	}

	public double getHighArea() {
		return HighArea;
	}

	public double getHighPrice() {
		return HighPrice;
	}

	public double getLowArea() {
		return LowArea;
	}

	public double getLowPrice() {
		return LowPrice;
	}

	public String getRegionCode() {
		return RegionCode;
	}

	public String getRegionName() {
		return RegionName;
	}

	public int getRoomCount() {
		return RoomCount;
	}

	public int getType() {
		return Type;
	}

	public void setBoardId(String boardId) {
		BoardId = boardId;
	}

	public void setBoardName(String boardName) {
		BoardName = boardName;
	}

	public void setHighArea(double highArea) {
		HighArea = highArea;
	}

	public void setHighPrice(double highPrice) {
		HighPrice = highPrice;
	}

	public void setLowArea(double lowArea) {
		LowArea = lowArea;
	}

	public void setLowPrice(double lowPrice) {
		LowPrice = lowPrice;
	}

	public void setRegionCode(String regionCode) {
		RegionCode = regionCode;
	}

	public void setRegionName(String regionName) {
		RegionName = regionName;
	}

	public void setRoomCount(int roomCount) {
		RoomCount = roomCount;
	}

	public void setType(int type) {
		Type = type;
	}
}
