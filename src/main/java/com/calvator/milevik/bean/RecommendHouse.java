/*
 * Describes one recommended property, covering both resale and rental listings: size, location,
 * floor and layout, yes/no flags, picture, and price with its unit. It implements Serializable, so
 * the whole object can go through Java serialization. Every field is a boxed type or String, and
 * every getter returns that same type, so any value may be null and callers must check before
 * unboxing.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;

public class RecommendHouse implements Serializable{
    /**
     * Java serialization compares this value with the one in a stream when reading an instance
     * back; changing it makes earlier serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 5764812205069850950L;
    /** 面积 */
    public Float Area;
    /** 板块名称 */
    public String BoardName;
    /** 该楼宇的Id，方便进入楼宇详情 */
    public Long BuildingId;
    /** 居室 */
    public String Deck;
    public String DeckName;
    /** 朝向 */
    public String Direct;
    /** 楼层 */
    public Integer Floor;
    /** 大楼总楼层 */
    public Integer FloorCount;
    /** 厅数量 */
    public Integer HollCount;

    public String HouseCommend;
    /** 二手房房源 Id,方便进入二手房详情 */
    public Long Id;
    /** 是否热点 */
    public Boolean IsHot;
    /** 是否学区房 */
    public Boolean IsSchoolHouse;
    /** 是否业主无税 */
    public Boolean IsTaxless;
    /** 是否急出租 */
    public Boolean IsUrgentRent;
    /** 是否急出售 */
    public Boolean IsUrgentSale;
    /** 名称 */
    public String Name;
    /** 新房户型图 */
    public String NewHouseType;
    /** 图片名称 */
    public String Pic;
    /** 二手房为总价，租房为每月总租金 */
    public Float Price;
    /** 房价单位 */
    public String PriceUnit;
    /** 出租方式 */
    public String RentWay;
    /** 室数量 */
    public Integer RoomCount;

    /**
     * Returns the boxed Float as is, so unlike a primitive getter it does not throw when Area is
     * unset.
     */
    public Float getArea() {
        return Area;
    }

    public String getBoardName() {
        return BoardName;
    }

    public Long getBuildingId() {
        return BuildingId;
    }

    public String getDeck() {
        return Deck;
    }

    public String getDeckName() {
        return DeckName;
    }

    public String getDirect() {
        return Direct;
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

    /**
     * Returns the listing's own ID, which is stored independently of BuildingId; both may be set
     * at once.
     */
    public Long getId() {
        return Id;
    }

    /**
     * The Is* getters return Boolean rather than boolean, so a flag may be null;
     * Boolean.TRUE.equals(getIsHot()) treats null as false.
     */
    public Boolean getIsHot() {
        return IsHot;
    }

    public Boolean getIsSchoolHouse() {
        return IsSchoolHouse;
    }

    public Boolean getIsTaxless() {
        return IsTaxless;
    }

    public Boolean getIsUrgentRent() {
        return IsUrgentRent;
    }

    public Boolean getIsUrgentSale() {
        return IsUrgentSale;
    }

    public String getName() {
        return Name;
    }

    public String getNewHouseType() {
        return NewHouseType;
    }

    public String getPic() {
        return Pic;
    }

    /**
     * The unit is kept apart in PriceUnit, so a display needs both values, because the number
     * alone does not say which unit applies.
     */
    public Float getPrice() {
        return Price;
    }

    public String getPriceUnit() {
        return PriceUnit;
    }

    public String getRentWay() {
        return RentWay;
    }

    public Integer getRoomCount() {
        return RoomCount;
    }

    public void setArea(Float area) {
        Area = area;
    }

    public void setBoardName(String boardName) {
        BoardName = boardName;
    }

    public void setBuildingId(Long buildingId) {
        BuildingId = buildingId;
    }

    public void setDeck(String deck) {
        Deck = deck;
    }

    public void setDeckName(String deckName) {
        DeckName = deckName;
    }

    public void setDirect(String direct) {
        Direct = direct;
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

    public void setIsHot(Boolean isHot) {
        IsHot = isHot;
    }

    public void setIsSchoolHouse(Boolean isSchoolHouse) {
        IsSchoolHouse = isSchoolHouse;
    }

    public void setIsTaxless(Boolean isTaxless) {
        IsTaxless = isTaxless;
    }

    public void setIsUrgentRent(Boolean isUrgentRent) {
        IsUrgentRent = isUrgentRent;
    }

    public void setIsUrgentSale(Boolean isUrgentSale) {
        IsUrgentSale = isUrgentSale;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNewHouseType(String newHouseType) {
        NewHouseType = newHouseType;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public void setPrice(Float price) {
        Price = price;
    }

    public void setPriceUnit(String priceUnit) {
        PriceUnit = priceUnit;
    }

    public void setRentWay(String rentWay) {
        RentWay = rentWay;
    }

    public void setRoomCount(Integer roomCount) {
        RoomCount = roomCount;
    }
}
