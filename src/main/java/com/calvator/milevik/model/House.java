/*
 * Holds one house listing tagged with @ApiField keys: ids, title, prices, layout counts, floors,
 * building and region, pictures, coordinates, lease terms, a set of flags, and building and board
 * lease and trade counts. Values go in through setters and out through getters with no
 * computation, except that the eight Is* flag getters turn a null field into false. It is
 * Serializable with a fixed serialVersionUID, so instances can be written with Java serialization
 * and read back while the field set stays compatible.
 */
package com.calvator.milevik.model;

import com.calvator.milevik.Response;
import com.calvator.milevik.parser.ApiField;

import java.io.Serializable;

public class House extends Response implements Serializable{
	/**
	 * The fixed id 1L keeps stored streams readable after compatible edits such as adding a field.
	 * It does not guard other changes: changing an existing field's type makes reading older
	 * streams fail, and renaming a field leaves it at its default when an older stream is read.
	 */
	private static final long serialVersionUID = 1L;

	@ApiField("HouId")
	private Long HouId;

	@ApiField("Title")
	private String Title;

	@ApiField("CreatedTime")
	private String CreatedTime;

	/**
	 * RefPrice, BldgArea, BirthYear and CreatedTime are Strings, so any numeric or date parsing
	 * falls to the caller, which must handle null or non-numeric text.
	 */
	@ApiField("RefPrice")
	private String RefPrice;

	/**
	 * The three layout counts are Integer. A caller building text from RoomCount, HollCount and
	 * LooCount must guard each for null before unboxing, since unboxing null throws
	 * NullPointerException.
	 */
	@ApiField("HollCount")
	private Integer HollCount;

	@ApiField("RoomCount")
	private Integer RoomCount;

	@ApiField("LooCount")
	private Integer LooCount;

	@ApiField("LastModifyDesc")
	private String LastModifyDesc;

	@ApiField("BirthYear")
	private String BirthYear;

	@ApiField("BldgArea")
	private String BldgArea;

	@ApiField("HouseKind")
	private String HouseKind;

	@ApiField("DeckName")
	private String DeckName;

	/**
	 * Floor and FloorCount are separate Integers; no check here keeps Floor within FloorCount.
	 */
	@ApiField("Floor")
	private Integer Floor;

	@ApiField("FloorCount")
	private Integer FloorCount;

	@ApiField("DirectName")
	private String DirectName;

	@ApiField("HouseFixing")
	private String HouseFixing;

	@ApiField("BuildingId")
	private Long BuildingId;

	@ApiField("BuildingName")
	private String BuildingName;

	@ApiField("RegionCode")
	private String RegionCode;

	@ApiField("RegionName")
	private String RegionName;

	@ApiField("PicPath")
	private String PicPath;

	@ApiField("Remark")
	private String Remark;

	/**
	 * As in Broker and Building, position is kept both as Long PosX/PosY and as Double
	 * GisLat/GisLng, each pair set independently.
	 */
	@ApiField("PosX")
	private Long PosX;

	@ApiField("PosY")
	private Long PosY;

	@ApiField("GisLat")
	private Double GisLat;

	@ApiField("GisLng")
	private Double GisLng;

	@ApiField("RefRent")
	private String RefRent;

	/**
	 * PriceUnit and LeaseWay are Long values whose meaning is not defined in this class; callers
	 * interpret them.
	 */
	@ApiField("PriceUnit")
	private Long PriceUnit;

	/**
	 * 付款方式
	 */
	@ApiField("PayWay")
	private String PayWay;

	@ApiField("Bail")
	private String Bail;

	@ApiField("LeaseWay")
	private Long LeaseWay;

	@ApiField("Address")
	private String Address;

	/**
	 * The flag fields can hold null, true or false. Their getters below collapse null into false,
	 * so through a getter a caller cannot tell an absent flag from an explicit false.
	 */
	@ApiField("IsHot")
	private Boolean IsHot;

	@ApiField("IsExpert")
	private Boolean IsExpert;

	@ApiField("IsHonor")
	private Boolean IsHonor;

	@ApiField("IsUrgentSale")
	private Boolean IsUrgentSale;

	@ApiField("IsRecommend")
	private Boolean IsRecommend;

	@ApiField("IsFreeDuty")
	private Boolean IsFreeDuty;

	@ApiField("IsNew")
	private Boolean IsNew;

	@ApiField("IsSchoold")
	private Boolean IsSchoold;

	@ApiField("SchoolNames")
	private String SchoolNames;

	/**
	 * Lease and trade counts come in building and board pairs, each an Integer that is null until
	 * set.
	 */
	@ApiField("BuildingLeaseNum")
	private Integer BuildingLeaseNum;

	@ApiField("BoardLeaseNum")
	private Integer BoardLeaseNum;

	@ApiField("BuildingTradeNum")
	private Integer BuildingTradeNum;

	@ApiField("BoardTradeNum")
	private Integer BoardTradeNum;

	/**
	 * The key is TargetBoardId while the field and its accessors are named BoardId, so searching
	 * for the key name will not find getBoardId or setBoardId.
	 */
	@ApiField("TargetBoardId")
	private Long BoardId;

	public Long getHouId() {
		return HouId;
	}

	public void setHouId(Long houId) {
		HouId = houId;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getLastModifyDesc() {
		return LastModifyDesc;
	}

	public void setLastModifyDesc(String lastModifyDesc) {
		LastModifyDesc = lastModifyDesc;
	}

	/**
	 * getCreatedTime's matching setter, setCreatedTime, is placed further down, after the board
	 * count accessors.
	 */
	public String getCreatedTime() {
		return CreatedTime;
	}

	public Integer getBuildingLeaseNum() {
		return BuildingLeaseNum;
	}

	public void setBuildingLeaseNum(Integer buildingLeaseNum) {
		BuildingLeaseNum = buildingLeaseNum;
	}

	public Integer getBoardLeaseNum() {
		return BoardLeaseNum;
	}

	public void setBoardLeaseNum(Integer boardLeaseNum) {
		BoardLeaseNum = boardLeaseNum;
	}

	public Integer getBuildingTradeNum() {
		return BuildingTradeNum;
	}

	public void setBuildingTradeNum(Integer buildingTradeNum) {
		BuildingTradeNum = buildingTradeNum;
	}

	public Integer getBoardTradeNum() {
		return BoardTradeNum;
	}

	public void setBoardTradeNum(Integer boardTradeNum) {
		BoardTradeNum = boardTradeNum;
	}

	public void setCreatedTime(String createdTime) {
		CreatedTime = createdTime;
	}

	public String getRefPrice() {
		return RefPrice;
	}

	public void setRefPrice(String refPrice) {
		RefPrice = refPrice;
	}

	public Integer getHollCount() {
		return HollCount;
	}

	public void setHollCount(Integer hollCount) {
		HollCount = hollCount;
	}

	public Integer getRoomCount() {
		return RoomCount;
	}

	public void setRoomCount(Integer roomCount) {
		RoomCount = roomCount;
	}

	public Integer getLooCount() {
		return LooCount;
	}

	public void setLooCount(Integer looCount) {
		LooCount = looCount;
	}

	public String getBirthYear() {
		return BirthYear;
	}

	public void setBirthYear(String birthYear) {
		BirthYear = birthYear;
	}

	public String getBldgArea() {
		return BldgArea;
	}

	public void setBldgArea(String bldgArea) {
		BldgArea = bldgArea;
	}

	public String getHouseKind() {
		return HouseKind;
	}

	public void setHouseKind(String houseKind) {
		HouseKind = houseKind;
	}

	public String getDeckName() {
		return DeckName;
	}

	public void setDeckName(String deckName) {
		DeckName = deckName;
	}

	public Integer getFloor() {
		return Floor;
	}

	public void setFloor(Integer floor) {
		Floor = floor;
	}

	public Integer getFloorCount() {
		return FloorCount;
	}

	public void setFloorCount(Integer floorCount) {
		FloorCount = floorCount;
	}

	public String getDirectName() {
		return DirectName;
	}

	public void setDirectName(String directName) {
		DirectName = directName;
	}

	public String getHouseFixing() {
		return HouseFixing;
	}

	public void setHouseFixing(String houseFixing) {
		HouseFixing = houseFixing;
	}

	public Long getBuildingId() {
		return BuildingId;
	}

	public void setBuildingId(Long buildingId) {
		BuildingId = buildingId;
	}

	public String getBuildingName() {
		return BuildingName;
	}

	public void setBuildingName(String buildingName) {
		BuildingName = buildingName;
	}

	public String getRegionCode() {
		return RegionCode;
	}

	public void setRegionCode(String regionCode) {
		RegionCode = regionCode;
	}

	public String getRegionName() {
		return RegionName;
	}

	public void setRegionName(String regionName) {
		RegionName = regionName;
	}

	public String getPicPath() {
		return PicPath;
	}

	public void setPicPath(String picPath) {
		PicPath = picPath;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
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

	public String getRefRent() {
		return RefRent;
	}

	public void setRefRent(String refRent) {
		RefRent = refRent;
	}

	public Long getPriceUnit() {
		return PriceUnit;
	}

	public void setPriceUnit(Long priceUnit) {
		PriceUnit = priceUnit;
	}

	public String getPayWay() {
		return PayWay;
	}

	public void setPayWay(String payWay) {
		PayWay = payWay;
	}

	public String getBail() {
		return Bail;
	}

	public void setBail(String bail) {
		Bail = bail;
	}

	public Long getLeaseWay() {
		return LeaseWay;
	}

	public void setLeaseWay(Long leaseWay) {
		LeaseWay = leaseWay;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	/**
	 * Returns false when IsHot is null. Otherwise the conditional unboxes IsHot and the result is
	 * boxed again, so a stored Boolean.TRUE gives true and the method never returns null. The
	 * other Is* getters below follow the same rule.
	 */
	public Boolean getIsHot() {
		return IsHot == null ? false : IsHot;
	}

	/**
	 * Storing null here is allowed and reads back as false from getIsHot, while the field itself
	 * stays null for serialization.
	 */
	public void setIsHot(Boolean isHot) {
		IsHot = isHot;
	}

	public Boolean getIsExpert() {
		return IsExpert == null ? false : IsExpert;
	}

	public void setIsExpert(Boolean isExpert) {
		IsExpert = isExpert;
	}

	public Boolean getIsHonor() {
		return IsHonor == null ? false : IsHonor;
	}

	public void setIsHonor(Boolean isHonor) {
		IsHonor = isHonor;
	}

	public Boolean getIsUrgentSale() {
		return IsUrgentSale == null ? false : IsUrgentSale;
	}

	public void setIsUrgentSale(Boolean isUrgentSale) {
		IsUrgentSale = isUrgentSale;
	}

	public Boolean getIsRecommend() {
		return IsRecommend == null ? false : IsRecommend;
	}

	public void setIsRecommend(Boolean isRecommend) {
		IsRecommend = isRecommend;
	}

	public Boolean getIsFreeDuty() {
		return IsFreeDuty == null ? false : IsFreeDuty;
	}

	public void setIsFreeDuty(Boolean isFreeDuty) {
		IsFreeDuty = isFreeDuty;
	}

	public Boolean getIsNew() {
		return IsNew == null ? false : IsNew;
	}

	public void setIsNew(Boolean isNew) {
		IsNew = isNew;
	}

	public Boolean getIsSchoold() {
		return IsSchoold == null ? false : IsSchoold;
	}

	public void setIsSchoold(Boolean isSchoold) {
		IsSchoold = isSchoold;
	}

	public String getSchoolNames() {
		return SchoolNames;
	}

	public void setSchoolNames(String schoolNames) {
		SchoolNames = schoolNames;
	}

	/**
	 * Returns the value held under the TargetBoardId key.
	 */
	public Long getBoardId() {
		return BoardId;
	}

	public void setBoardId(Long boardId) {
		BoardId = boardId;
	}

}
