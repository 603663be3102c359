/*
 * Request bean for publishing a listing, adding building, size, room count, price, contact, client
 * and platform details to what CityBean carries. Every field is public and boxed, so any of them
 * may be null, and each setter stores its argument as given, with no checks.
 */
package com.calvator.milevik.bean;

/**
 * 发布信息
 * 
 */
public class PublishBean extends CityBean {

    /**
     * Java serialization compares this constant when it reads an instance back, so keep it
     * unchanged while stored forms of this bean must still load.
     */
    private static final long serialVersionUID = 7289996865241068644L;

    /** 楼宇ID */
    public Long BuildingId;

    /** 月租面积 */
    public Float Area;

    /**
     * 房间个数
     */
    public Integer RoomCount;

    /** 客户端信息 */
    public String ClientId;

    /**
     * 平台
     */
    public String Platform;

    /**
     * 联系人字段
     */
    public String CustName;

    /**
     * 楼宇名字
     */
    public String BuildingName;

    /**
     * 联系人电话
     */
    public String Phone;

    /** 手机ID */
    public Long CustId;

    /** 月租价格 */
    public Float Price;

    /** 描述 */
    public String Description;

    /**
     * Returns a primitive float, so the boxed Area is unboxed here: Area must be set first, or the
     * call throws NullPointerException.
     */
    public float getArea() {
        return Area;
    }

    public Long getBuildingId() {
        return BuildingId;
    }

    public String getBuildingName() {
        return BuildingName;
    }

    public String getClientId() {
        return ClientId;
    }

    public Long getCustId() {
        return CustId;
    }

    public String getCustName() {
        return CustName;
    }

    public String getDescription() {
        return Description;
    }

    public String getPhone() {
        return Phone;
    }

    public String getPlatform() {
        return Platform;
    }

    /**
     * Unboxes Price just as getArea unboxes Area, so Price must hold a value before this is
     * called.
     */
    public float getPrice() {
        return Price;
    }

    public Integer getRoomCount() {
        return RoomCount;
    }

    public void setArea(Float area) {
        Area = area;
    }

    public void setBuildingId(Long buildingId) {
        BuildingId = buildingId;
    }

    public void setBuildingName(String buildingName) {
        BuildingName = buildingName;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public void setCustId(Long custId) {
        CustId = custId;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }

    public void setPrice(Float price) {
        Price = price;
    }

    public void setRoomCount(Integer roomCount) {
        RoomCount = roomCount;
    }

}
