/*
 * Holds one house listing's details on top of BaseResultBean: identifiers, contact and company
 * text, counts, prices, location strings, and lists of round buildings, other houses and images.
 * It declares Serializable itself, so Java serialization writes every field, including the nested
 * lists and their elements. Every field but level is a boxed or reference type that stays null
 * until set. The accessors read and write the public fields directly with no checks.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HouseDetailResultBean extends BaseResultBean implements Serializable {
	/**
	 * A fixed stream id, so Java serialization still accepts stored instances after fields are
	 * added; changing it makes older serialized data unreadable.
	 */
	private static final long serialVersionUID = -4244110960271810264L;
	/**
	 * BuildingID and Id are boxed Longs here, so unlike HouseDetailBean's primitive Id they can be
	 * null. Compare them with equals rather than ==, because == on Long compares object identity
	 * outside the cached range of -128 to 127: two Longs holding 1000 can compare unequal.
	 */
	public Long BuildingID;
	public String Code;
	public String BuildingName;
	/**
	 * CreateTime and LastModifyTime are kept as raw strings; nothing here parses them or checks
	 * their format.
	 */
	public String CreateTime;
	public String LinkMan;
	public String Pics;
	public String ShopName;
	public Long Id;
	public String LinkTel;
	public String CompanyName;
	public String Address;
	/**
	 * NextId and PreviousId are nullable Longs stored as given, with no check against Id.
	 */
	public Long NextId;
	public Integer RoomCount;
	public String BoardName;
	public String Photo;
	public String LastModifyTime;
	/**
	 * SinglePrice, BuildAvgPrice and RefPrice are independent Float fields; none of them is
	 * computed from BldgArea or any other field in this class.
	 */
	public Float SinglePrice;
	public String RegionName;
	public Long CompanyId;
	public String InsideCode;
	public Integer FloorCount;
	public Integer CustType;
	public Boolean IsExpert;
	public String Remark;
	public Integer HollCount;
	public Float BldgArea;
	public Float BuildAvgPrice;
	public Integer Terrace;
	public Integer Cookroom;
	public Integer Floor;
	public String RegionCode;
	public Long ShopId;
	public Long PreviousId;
	public String Deck;
	public Long CustId;
	public String HouseCommend;
	/**
	 * BirthYear is a String, so it can hold non-numeric text and must be parsed before any
	 * arithmetic.
	 */
	public String BirthYear;
	public String BuildType;
	/**
	 * Gis is stored as a single string, and this class does not split it into separate values.
	 */
	public String Gis;
	/**
	 * level is the only primitive field in the outer class, so it reads 0 rather than null when
	 * never set.
	 */
	public int level;

	/**
	 * These two lists reuse nested types from RoundBuildingResultBean, so any change to those
	 * types changes what this bean carries.
	 */
	public ArrayList<RoundBuildingResultBean.RoundBuilding> RoundBuildings;
	public ArrayList<RoundBuildingResultBean.RoundBuildingDist> RoundBuildingsDist;
	/**
	 * OtherHouse and HouseImg both implement Serializable, which lets Java serialization write
	 * these two lists along with the bean.
	 */
	public ArrayList<OtherHouse> OtherHouses;
	public ArrayList<HouseImg> Imgs;

	/**
	 * PriceUnit is a free-form string kept apart from the numeric prices; nothing here ties it to
	 * a particular price field.
	 */
	public String PriceUnit;
	public Integer LooCount;
	public String Direct;

	public Float RefPrice;

	/**
	 * The school, bus and subway fields are single strings, not lists, so any splitting into items
	 * happens outside this class.
	 */
	public String SchoolNames;
	public String BusStops;
	public String BusLines;
	public String SubWayLines;
	public String SubWayStops;

	/**
	 * OtherHouse is a non-static inner class, so each instance holds a hidden reference to an
	 * enclosing HouseDetailResultBean and can only be created through one. Serializing an
	 * OtherHouse therefore also writes that enclosing bean. Because it declares no
	 * serialVersionUID, Java computes one from the class shape, and changing its members changes
	 * that id.
	 */
	public class OtherHouse implements Serializable {

		/**
		 * These fields are primitives, so Area, Id and Price read 0 when unset, unlike the boxed
		 * outer fields; only Name and PriceUnit can be null.
		 */
		public float Area;

		public long Id;

		public String Name;

		public float Price;

		public String PriceUnit;

		public float getArea() {
			return Area;
		}

		public long getId() {
			return Id;
		}

		public String getName() {
			return Name;
		}

		public float getPrice() {
			return Price;
		}

		public String getPriceUnit() {
			return PriceUnit;
		}

		public void setArea(float area) {
			Area = area;
		}

		public void setId(long id) {
			Id = id;
		}

		public void setName(String name) {
			Name = name;
		}

		public void setPrice(float price) {
			Price = price;
		}

		public void setPriceUnit(String priceUnit) {
			PriceUnit = priceUnit;
		}

	}

	public String getPriceUnit() {
		return PriceUnit;
	}

	public void setPriceUnit(String priceUnit) {
		PriceUnit = priceUnit;
	}

	public String getSubWayLines() {
		return SubWayLines;
	}

	public void setSubWayLines(String subWayLines) {
		SubWayLines = subWayLines;
	}

	public String getSubWayStops() {
		return SubWayStops;
	}

	public void setSubWayStops(String subWayStops) {
		SubWayStops = subWayStops;
	}

	public String getBusLines() {
		return BusLines;
	}

	public void setBusLines(String busLines) {
		BusLines = busLines;
	}

	public String getBusStops() {
		return BusStops;
	}

	public void setBusStops(String busStops) {
		BusStops = busStops;
	}

	public String getSchoolNames() {
		return SchoolNames;
	}

	public void setSchoolNames(String schoolNames) {
		SchoolNames = schoolNames;
	}

	public Float getRefPrice() {
		return RefPrice;
	}

	public void setRefPrice(Float refPrice) {
		RefPrice = refPrice;
	}

	public Long getBuildingID() {
		return BuildingID;
	}

	public void setBuildingID(Long buildingID) {
		BuildingID = buildingID;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public String getBuildingName() {
		return BuildingName;
	}

	public void setBuildingName(String buildingName) {
		BuildingName = buildingName;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getLinkMan() {
		return LinkMan;
	}

	public void setLinkMan(String linkMan) {
		LinkMan = linkMan;
	}

	public String getPics() {
		return Pics;
	}

	public void setPics(String pics) {
		Pics = pics;
	}

	public String getShopName() {
		return ShopName;
	}

	public void setShopName(String shopName) {
		ShopName = shopName;
	}

	public Long getId() {
		return Id;
	}

	/**
	 * Accepts null, and getId then returns null, so callers unboxing the result into a long must
	 * check it first.
	 */
	public void setId(Long id) {
		Id = id;
	}

	public String getLinkTel() {
		return LinkTel;
	}

	public void setLinkTel(String linkTel) {
		LinkTel = linkTel;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public Long getNextId() {
		return NextId;
	}

	public void setNextId(Long nextId) {
		NextId = nextId;
	}

	public Integer getRoomCount() {
		return RoomCount;
	}

	public void setRoomCount(Integer roomCount) {
		RoomCount = roomCount;
	}

	public String getBoardName() {
		return BoardName;
	}

	public void setBoardName(String boardName) {
		BoardName = boardName;
	}

	public String getPhoto() {
		return Photo;
	}

	public void setPhoto(String photo) {
		Photo = photo;
	}

	public String getLastModifyTime() {
		return LastModifyTime;
	}

	public void setLastModifyTime(String lastModifyTime) {
		LastModifyTime = lastModifyTime;
	}

	public Float getSinglePrice() {
		return SinglePrice;
	}

	public void setSinglePrice(Float singlePrice) {
		SinglePrice = singlePrice;
	}

	public String getRegionName() {
		return RegionName;
	}

	public void setRegionName(String regionName) {
		RegionName = regionName;
	}

	public Long getCompanyId() {
		return CompanyId;
	}

	public void setCompanyId(Long companyId) {
		CompanyId = companyId;
	}

	public String getInsideCode() {
		return InsideCode;
	}

	public void setInsideCode(String insideCode) {
		InsideCode = insideCode;
	}

	public Integer getFloorCount() {
		return FloorCount;
	}

	public void setFloorCount(Integer floorCount) {
		FloorCount = floorCount;
	}

	public Integer getCustType() {
		return CustType;
	}

	public void setCustType(Integer custType) {
		CustType = custType;
	}

	public Boolean getIsExpert() {
		return IsExpert;
	}

	public void setIsExpert(Boolean isExpert) {
		IsExpert = isExpert;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public Integer getHollCount() {
		return HollCount;
	}

	public void setHollCount(Integer hollCount) {
		HollCount = hollCount;
	}

	public Float getBldgArea() {
		return BldgArea;
	}

	public void setBldgArea(Float bldgArea) {
		BldgArea = bldgArea;
	}

	public Float getBuildAvgPrice() {
		return BuildAvgPrice;
	}

	public void setBuildAvgPrice(Float buildAvgPrice) {
		BuildAvgPrice = buildAvgPrice;
	}

	public Integer getTerrace() {
		return Terrace;
	}

	public void setTerrace(Integer terrace) {
		Terrace = terrace;
	}

	public Integer getCookroom() {
		return Cookroom;
	}

	public void setCookroom(Integer cookroom) {
		Cookroom = cookroom;
	}

	public Integer getFloor() {
		return Floor;
	}

	public void setFloor(Integer floor) {
		Floor = floor;
	}

	public String getRegionCode() {
		return RegionCode;
	}

	public void setRegionCode(String regionCode) {
		RegionCode = regionCode;
	}

	public Long getShopId() {
		return ShopId;
	}

	public void setShopId(Long shopId) {
		ShopId = shopId;
	}

	public Long getPreviousId() {
		return PreviousId;
	}

	public void setPreviousId(Long previousId) {
		PreviousId = previousId;
	}

	public String getDeck() {
		return Deck;
	}

	public void setDeck(String deck) {
		Deck = deck;
	}

	public Long getCustId() {
		return CustId;
	}

	public void setCustId(Long custId) {
		CustId = custId;
	}

	public String getHouseCommend() {
		return HouseCommend;
	}

	public void setHouseCommend(String houseCommend) {
		HouseCommend = houseCommend;
	}

	public String getBirthYear() {
		return BirthYear;
	}

	public void setBirthYear(String birthYear) {
		BirthYear = birthYear;
	}

	public String getBuildType() {
		return BuildType;
	}

	public void setBuildType(String buildType) {
		BuildType = buildType;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
	 * this bean.
	 */
	public ArrayList<RoundBuildingResultBean.RoundBuilding> getRoundBuildings() {
		return RoundBuildings;
	}

	/**
	 * Stores the caller's list reference, so later changes the caller makes to that list show
	 * through getRoundBuildings.
	 */
	public void setRoundBuildings(ArrayList<RoundBuildingResultBean.RoundBuilding> roundBuildings) {
		this.RoundBuildings = roundBuildings;
	}

	public ArrayList<RoundBuildingResultBean.RoundBuildingDist> getRoundBuildingsDist() {
		return RoundBuildingsDist;
	}

	public void setRoundBuildingsDist(ArrayList<RoundBuildingResultBean.RoundBuildingDist> roundBuildingsDist) {
		this.RoundBuildingsDist = roundBuildingsDist;
	}

	public ArrayList<OtherHouse> getOtherHouses() {
		return OtherHouses;
	}

	public void setOtherHouses(ArrayList<OtherHouse> otherHouses) {
		this.OtherHouses = otherHouses;
	}

	public ArrayList<HouseImg> getImgs() {
		return Imgs;
	}

	/**
	 * Keeps the passed list as is; getImgs returns that same object, or null if this was never
	 * called.
	 */
	public void setImgs(ArrayList<HouseImg> imgs) {
		this.Imgs = imgs;
	}

	public String getGis() {
		return Gis;
	}

	public void setGis(String gis) {
		Gis = gis;
	}

	public Integer getLooCount() {
		return LooCount;
	}

	public void setLooCount(Integer looCount) {
		LooCount = looCount;
	}

	/**
	 * Backed by a primitive int, so this never returns null and yields 0 for a bean whose level
	 * was never set.
	 */
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getDirect() {
		return Direct;
	}

	public void setDirect(String direct) {
		Direct = direct;
	}

}
