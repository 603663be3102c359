/*
 * Record with board and region ids and names, a room count, a type, a description, a creation
 * time, and low and high bounds for area and price. All fields are public and boxed, so any may be
 * null, and the accessors do plain reads and writes.
 */
package com.calvator.milevik.bean;

public class BaseReq {

    public Long BoardId;

    public String BoardName;

    public String CreateTime;

    public String Description;

    /**
     * Area bounds are Integer while price bounds are Float; neither pair is checked, so a LowArea
     * above HighArea is stored as given.
     */
    public Integer HighArea;

    public Float HighPrice;

    public Long Id;

    public Integer LowArea;

    public Float LowPrice;

    /**
     * RegionCode and RegionName are independent strings; nothing ties one to the other.
     */
    public String RegionCode;

    public String RegionName;

    public Integer RoomCount;

    /**
     * Type is a bare Integer; the class gives its values no meaning.
     */
    public Integer Type;

    public Long getBoardId() {
        return BoardId;
    }

    public String getBoardName() {
        return BoardName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDescription() {
        return Description;
    }

    public Integer getHighArea() {
        return HighArea;
    }

    public Float getHighPrice() {
        return HighPrice;
    }

    public Long getId() {
        return Id;
    }

    public Integer getLowArea() {
        return LowArea;
    }

    public Float getLowPrice() {
        return LowPrice;
    }

    public String getRegionCode() {
        return RegionCode;
    }

    public String getRegionName() {
        return RegionName;
    }

    public Integer getRoomCount() {
        return RoomCount;
    }

    public Integer getType() {
        return Type;
    }

    public void setBoardId(Long BoardId) {
        this.BoardId = BoardId;
    }

    public void setBoardName(String BoardName) {
        this.BoardName = BoardName;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setHighArea(Integer HighArea) {
        this.HighArea = HighArea;
    }

    public void setHighPrice(Float HighPrice) {
        this.HighPrice = HighPrice;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public void setLowArea(Integer LowArea) {
        this.LowArea = LowArea;
    }

    public void setLowPrice(Float LowPrice) {
        this.LowPrice = LowPrice;
    }

    public void setRegionCode(String RegionCode) {
        this.RegionCode = RegionCode;
    }

    public void setRegionName(String RegionName) {
        this.RegionName = RegionName;
    }

    public void setRoomCount(Integer RoomCount) {
        this.RoomCount = RoomCount;
    }

    public void setType(Integer Type) {
        this.Type = Type;
    }

}
