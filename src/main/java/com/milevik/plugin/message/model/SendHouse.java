/*
 * Describes one posted house: an Id, the building, region and board names, a HouseCommend text,
 * RoomCount and HollCount, building area and reference price as floats, a Pics string, and Floor
 * with FloorCount. Unlike House, it carries location names but no price unit. Values go in through
 * the twelve-argument constructor or the setters and come back unchanged.
 */
package com.milevik.plugin.message.model;

/**
 * 发布房源信息
 *
 */
public class SendHouse {
    private long Id;
    private String BuildingName;
    private String RegionName;
    private String BoardName;
    private String HouseCommend;
    private int RoomCount;
    private int HollCount;
    /**
     * Two fields are declared on this one line; RefPrice is a float like BldgArea, so both keep
     * about seven significant digits.
     */
    private float BldgArea;    private float RefPrice;
    /**
     * Pics is one String, so how several pictures, if any, are packed into it is left to the code
     * that fills it.
     */
    private String Pics;
    private int Floor;
    private int FloorCount;

    public SendHouse()
    {

    }

    /**
     * The twelve arguments are in field order; bldgArea comes before refPrice and both are float,
     * so swapping them compiles without error.
     */
    public SendHouse(long id, String buildingName, String regionName, String boardName, String houseCommend, int roomCount, int hollCount,
                     float bldgArea, float refPrice,
                     String pics, int floor,
                     int floorCount) {
        Id = id;
        BuildingName = buildingName;
        RegionName = regionName;
        BoardName = boardName;
        HouseCommend = houseCommend;
        RoomCount = roomCount;
        HollCount = hollCount;
        BldgArea = bldgArea;
        RefPrice = refPrice;
        Pics = pics;
        Floor = floor;
        FloorCount = floorCount;
    }

    public float getBldgArea() {
        return BldgArea;
    }

    public String getBoardName() {

        return BoardName;
    }

    public String getBuildingName() {

        return BuildingName;
    }

    public int getFloor() {
        return Floor;
    }

    public int getFloorCount() {
        return FloorCount;
    }

    public int getHollCount() {
        return HollCount;
    }

    public String getHouseCommend() {

        return HouseCommend;
    }

    public long getId() {
        return Id;
    }

    public String getPics() {

        return Pics;
    }

    public float getRefPrice() {
        return RefPrice;
    }

    public String getRegionName() {

        return RegionName;
    }

    public int getRoomCount() {
        return RoomCount;
    }

    public void setBldgArea(float bldgArea) {
        BldgArea = bldgArea;
    }

    public void setBoardName(String boardName) {
        BoardName = boardName;
    }

    public void setBuildingName(String buildingName) {
        BuildingName = buildingName;
    }

    public void setFloor(int floor) {
        Floor = floor;
    }

    public void setFloorCount(int floorCount) {
        FloorCount = floorCount;
    }

    public void setHollCount(int hollCount) {
        HollCount = hollCount;
    }

    public void setHouseCommend(String houseCommend) {
        HouseCommend = houseCommend;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setPics(String pics) {
        Pics = pics;
    }

    public void setRefPrice(float refPrice) {
        RefPrice = refPrice;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public void setRoomCount(int roomCount) {
        RoomCount = roomCount;
    }
}
