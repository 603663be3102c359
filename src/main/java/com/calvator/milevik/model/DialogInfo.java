/*
 * Plain holder for a conversation's locally kept listing summary: dialog id and type, the other
 * party's header image path, and the house's title, room count, hollCount, area, price with its
 * unit, region and image. It has no logic; each getter returns exactly what the matching setter
 * stored, and fields never set keep Java defaults, 0 for the numbers and null for the strings.
 */
package com.calvator.milevik.model;

/**
 * 会话对象的房源基本信息（本地保存）
 */
public class DialogInfo {
	private long dialogId;
	private String otherHeaderImagePath;
	private int dialogType;
	private String title;
	private int roomCount;
	private int hollCount;
	/**
	 * Area and price are kept as text, so whatever format the caller writes is returned unchanged;
	 * the price unit is held separately and never joined to the price here.
	 */
	private String area;
	private String price;
	private String priceUnit;
	private String region;
	private String houseImg;

	public long getDialogId() {
		return dialogId;
	}

	public String getOtherHeaderImagePath() {
		return otherHeaderImagePath;
	}

	public int getDialogType() {
		return dialogType;
	}

	public String getTitle() {
		return title;
	}

	public int getRoomCount() {
		return roomCount;
	}

	public int getHollCount() {
		return hollCount;
	}

	public String getArea() {
		return area;
	}

	public String getPrice() {
		return price;
	}

	public String getPriceUnit() {
		return priceUnit;
	}

	public String getRegion() {
		return region;
	}

	public String getHouseImg() {
		return houseImg;
	}

	public void setDialogId(long dialogId) {
		this.dialogId = dialogId;
	}

	public void setOtherHeaderImagePath(String otherHeaderImagePath) {
		this.otherHeaderImagePath = otherHeaderImagePath;
	}

	public void setDialogType(int dialogType) {
		this.dialogType = dialogType;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setRoomCount(int roomCount) {
		this.roomCount = roomCount;
	}

	public void setHollCount(int hollCount) {
		this.hollCount = hollCount;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPriceUnit(String priceUnit) {
		this.priceUnit = priceUnit;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setHouseImg(String houseImg) {
		this.houseImg = houseImg;
	}
}
