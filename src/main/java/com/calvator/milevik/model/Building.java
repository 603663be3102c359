/*
 * Carries one building's record: id, name, unit counts, address and traffic text, two pairs of
 * position values, a photo, trade and lease amounts, a price and an intro, each tagged with an
 * @ApiField key equal to its field name. Only plain getters and setters exist. Nothing computes or
 * checks a value, so for example SellCount is never compared with TotalCount or TotleHourse.
 */
package com.calvator.milevik.model;

import com.calvator.milevik.Response;
import com.calvator.milevik.parser.ApiField;

public class Building extends Response{
	@ApiField("BuildingID")
	private Long BuildingID;
	@ApiField("BuildingName")
	private String BuildingName;
	/**
	 * The key string is TotleHourse, spelled the same as the field and its accessors, so renaming
	 * any one of them changes which key the annotation names.
	 */
	@ApiField("TotleHourse")
	private Integer TotleHourse;
	@ApiField("SellCount")
	private Integer SellCount;
	@ApiField("TotalCount")
	private Integer TotalCount;
	@ApiField("Address")
	private String Address;
	@ApiField("Traffic")
	private String Traffic;
	/**
	 * Position is held twice in different types: PosX/PosY as Long and GisLat/GisLng as Double.
	 * Each setter updates one value alone, and nothing here derives one pair from the other, so a
	 * caller changing one pair must set the other itself.
	 */
	@ApiField("PosX")
	private Long PosX;
	@ApiField("PosY")
	private Long PosY;
	@ApiField("GisLat")
	private Double GisLat;
	@ApiField("GisLng")
	private Double GisLng;
	@ApiField("Photo")
	private String Photo;
	@ApiField("HouseTradeAmount")
	private Long HouseTradeAmount;
	@ApiField("HouseLeaseAmount")
	private Long HouseLeaseAmount;
	/**
	 * HangPrice is a Double while the trade and lease amounts are Long; like every wrapper field
	 * here it stays null until set, and unboxing it unguarded throws NullPointerException.
	 */
	@ApiField("HangPrice")
	private Double HangPrice;
	@ApiField("ProjectIntro")
	private String ProjectIntro;
	public Long getBuildingID() {
		return BuildingID;
	}
	public void setBuildingID(Long buildingID) {
		BuildingID = buildingID;
	}
	public String getBuildingName() {
		return BuildingName;
	}
	public void setBuildingName(String buildingName) {
		BuildingName = buildingName;
	}
	public Integer getTotleHourse() {
		return TotleHourse;
	}
	public void setTotleHourse(Integer totleHourse) {
		TotleHourse = totleHourse;
	}
	public Integer getSellCount() {
		return SellCount;
	}
	public void setSellCount(Integer sellCount) {
		SellCount = sellCount;
	}
	public Integer getTotalCount() {
		return TotalCount;
	}
	public void setTotalCount(Integer totalCount) {
		TotalCount = totalCount;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getTraffic() {
		return Traffic;
	}
	public void setTraffic(String traffic) {
		Traffic = traffic;
	}
	public Long getPosX() {
		return PosX;
	}
	public void setPosX(Long posX) {
		PosX = posX;
	}
	public Long getPosY() {
		return PosY;
	}
	public void setPosY(Long posY) {
		PosY = posY;
	}
	public Double getGisLat() {
		return GisLat;
	}
	public void setGisLat(Double gisLat) {
		GisLat = gisLat;
	}
	public Double getGisLng() {
		return GisLng;
	}
	public void setGisLng(Double gisLng) {
		GisLng = gisLng;
	}
	public String getPhoto() {
		return Photo;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}
	public Long getHouseTradeAmount() {
		return HouseTradeAmount;
	}
	public void setHouseTradeAmount(Long houseTradeAmount) {
		HouseTradeAmount = houseTradeAmount;
	}
	public Long getHouseLeaseAmount() {
		return HouseLeaseAmount;
	}
	public void setHouseLeaseAmount(Long houseLeaseAmount) {
		HouseLeaseAmount = houseLeaseAmount;
	}
	public Double getHangPrice() {
		return HangPrice;
	}
	public void setHangPrice(Double hangPrice) {
		HangPrice = hangPrice;
	}
	public String getProjectIntro() {
		return ProjectIntro;
	}
	public void setProjectIntro(String projectIntro) {
		ProjectIntro = projectIntro;
	}


}
