/*
 * Request bean for publishing a demand: who asks (customer, contact, client, platform), where
 * (region, area, board) and what (area and price ranges, room count, description, demand type).
 * Each range is a pair of primitive floats, low and high, so unset bounds read 0. Four lowercase
 * fields, id, name, num and type, sit beside the capitalised ones with their own accessors. type
 * and ReqType are separate fields, so setting one leaves the other unchanged.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;

/**
 * 发布需求实体
 * 
 */
public class ReqBean extends CityBean implements Serializable {

    /**
     * Fixed at 1; Java serialization compares it on reading, so it must stay the same for earlier
     * serialized forms to load.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Primitive int, so it reads 0 until set; getId and setId read and write this lowercase field.
     */
    public int id;
    public String name;
    public String num;
    public int type;
    /** 区域名称:如 北1区 */
    public String AreaName;

    /** 板块ID */
    public Long BoardId;
    
    
    /** 板块名称：如 友谊路 */
    public String BoardName;
    
    /** 客户端信息 */
    public String ClientId;
    
    /** 手机ID */
    public Long CustId;
    
    /** 客户名字 */
    public String CustName;
    
    /** 描述 */
    public String Description;
    
    /** 面积:最高值：如90到120范围，这里的值为120*/
    public float HignArea;
    /** 租价/售价:最高值：如10000到20000范围，这里的值为20000 */
    public float HignPrice;
    
    /** 面积:最低值：如90到120范围，这里的值为90*/
    public float LowArea;
    /** 租价/售价:最低值：如10000到20000范围，这里的值为10000 */
    public float LowPrice;
    
    
    /** 手机 */
    public String Phone;
    /** 手机平台 */
    public String Platform;
    
    
    /**
     * 行政区域编码：如 编码110112
     */
    public String RegionCode;

    /**
     * 行政区域名称:如 北1区
     */
    public String RegionName;
    /** 发布类型 */
    public Integer ReqType;
    /** 房屋户型*/
    public Integer RoomCount;
    /** 房屋户型:如三室以上，这里的值为3*/
    public String RoomName;

    public String getAreaName() {
        return AreaName;
    }

    public Long getBoardId() {
        return BoardId;
    }

    public String getBoardName() {
        return BoardName;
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

    /**
     * Nothing here orders the two bounds: setLowArea(120) followed by setHignArea(90) stores
     * exactly those values, so callers must keep low <= high themselves.
     */
    public float getHignArea() {
        return HignArea;
    }

    /**
     * Read together with getLowPrice; both are primitives, so a request with no price limits reads
     * 0 for each bound, and neither is checked against the other.
     */
    public float getHignPrice() {
        return HignPrice;
    }

    public int getId() {
        return id;
    }

    public float getLowArea() {
        return LowArea;
    }

    public float getLowPrice() {
        return LowPrice;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getPhone() {
        return Phone;
    }

    public String getPlatform() {
        return Platform;
    }

    public String getRegionCode() {
        return RegionCode;
    }

    public String getRegionName() {
        return RegionName;
    }

    /**
     * Boxed Integer, so it may be null; it is independent of the primitive type field returned by
     * getType.
     */
    public Integer getReqType() {
        return ReqType;
    }

    /**
     * The numeric room count is kept apart from the String RoomName, and each setter updates only
     * its own field, so the two can disagree.
     */
    public Integer getRoomCount() {
        return RoomCount;
    }

    public String getRoomName() {
        return RoomName;
    }

    /**
     * Returns the lowercase primitive type field, which reads 0 when unset and is not the ReqType
     * value.
     */
    public int getType() {
        return type;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public void setBoardId(Long boardId) {
        BoardId = boardId;
    }

    public void setBoardName(String boardName) {
        BoardName = boardName;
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

    public void setHignArea(float hignArea) {
        HignArea = hignArea;
    }

    public void setHignPrice(float hignPrice) {
        HignPrice = hignPrice;
    }

    /**
     * Uses this.id because the parameter shares the field's name; without the qualifier the
     * assignment would only change the parameter, and setName, setNum and setType follow the same
     * rule.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setLowArea(float lowArea) {
        LowArea = lowArea;
    }

    public void setLowPrice(float lowPrice) {
        LowPrice = lowPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }

    public void setRegionCode(String regionCode) {
        RegionCode = regionCode;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    public void setReqType(Integer reqType) {
        ReqType = reqType;
    }

    public void setRoomCount(Integer roomCount) {
        RoomCount = roomCount;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }

    public void setType(int type) {
        this.type = type;
    }

}
