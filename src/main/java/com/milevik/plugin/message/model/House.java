/*
 * Holds one house entry: HouId, a HouseCommend text, a Pic string, RoomCount and HollCount, a
 * reference price whose unit is kept as a separate String, the building area, Floor and
 * FloorCount. Values pass unchanged through the ten-argument constructor or the setters and come
 * back through the getters.
 */
package com.milevik.plugin.message.model;

/*
* 二手房或楼宇信息
* */
public class House {
    private long HouId;
    private String HouseCommend;
    private String Pic;
    private int RoomCount;
    private int HollCount;
    /**
     * RefPrice and BldgArea are float, so they keep about seven significant digits; 12345678 is
     * stored exactly, but 123456789 rounds to 123456792.
     */
    private float RefPrice;
    private String PriceUnit;
    private float BldgArea;
    private int Floor;
    private int FloorCount;

    public House()
    {
    }

    /**
     * Arguments follow field order, and Floor is not compared with FloorCount, so a floor above
     * the total is kept as given.
     */
    public House(long houId,String houseCommend,String pic,int roomCount,int hollCount,float refPrice,String priceUnit,float bldgArea,int floor,int floorCount)
    {
        HouId = houId;
        HouseCommend = houseCommend;
        Pic = pic;
        RoomCount = roomCount;
        HollCount = hollCount;
        RefPrice = refPrice;
        PriceUnit = priceUnit;
        BldgArea = bldgArea;
        Floor = floor;
        FloorCount = floorCount;
    }

    public float getBldgArea() {
        return BldgArea;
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

    public long getHouId() {
        return HouId;
    }

    public String getHouseCommend() {
        return HouseCommend;
    }

    public String getPic() {
        return Pic;
    }

    public String getPriceUnit() {
        return PriceUnit;
    }

    public float getRefPrice() {
        return RefPrice;
    }

    public int getRoomCount() {
        return RoomCount;
    }

    public void setBldgArea(float bldgArea) {
        BldgArea = bldgArea;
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

    public void setHouId(long houId) {
        HouId = houId;
    }

    public void setHouseCommend(String houseCommend) {
        HouseCommend = houseCommend;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public void setPriceUnit(String priceUnit) {
        PriceUnit = priceUnit;
    }

    public void setRefPrice(float refPrice) {
        RefPrice = refPrice;
    }

    public void setRoomCount(int roomCount) {
        RoomCount = roomCount;
    }
}
