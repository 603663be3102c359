/*
 * Record with its own id, a building id and name, area, price, room count, description, phone,
 * platform and creation time. The numbers are boxed, so each may be null when absent, and the
 * class does no checks on any value.
 */
package com.calvator.milevik.bean;

public class BasePublish {

    /**
     * Area and Price are Float, which holds about seven significant digits; longer values lose
     * precision when stored.
     */
    public Float Area;

    public Long BuildingId;

    public String BuildingName;

    /**
     * CreateTime is kept as text and never parsed here, so its format is whatever the source sent.
     */
    public String CreateTime;

    public String Description;

    public Long Id;

    public String Phone;

    public String Platform;

    public Float Price;

    public Integer RoomCount;

    public Float getArea() {
        return Area;
    }

    public Long getBuildingId() {
        return BuildingId;
    }

    public String getBuildingName() {
        return BuildingName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDescription() {
        return Description;
    }

    public Long getId() {
        return Id;
    }

    public String getPhone() {
        return Phone;
    }

    public String getPlatform() {
        return Platform;
    }

    public Float getPrice() {
        return Price;
    }

    public Integer getRoomCount() {
        return RoomCount;
    }

    public void setArea(Float Area) {
        this.Area = Area;
    }

    public void setBuildingId(Long BuildingId) {
        this.BuildingId = BuildingId;
    }

    public void setBuildingName(String BuildingName) {
        this.BuildingName = BuildingName;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public void setPlatform(String Platform) {
        this.Platform = Platform;
    }

    public void setPrice(Float Price) {
        this.Price = Price;
    }

    public void setRoomCount(Integer RoomCount) {
        this.RoomCount = RoomCount;
    }

}
