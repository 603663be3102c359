/*
 * Summary of one broker returned by a nearby search: company and store, identity, photo, level,
 * reply rate, online state and counts of lease and trade cases. It implements Serializable, and
 * every field is a boxed type or String, so any value may be null and the getters pass it back
 * without unboxing.
 */
package com.calvator.milevik.bean;

import java.io.Serializable;

public class RoundBroker implements Serializable {

    /**
     * Java serialization compares this constant when reading an instance back; keep it unchanged
     * so earlier serialized brokers still load.
     */
    private static final long serialVersionUID = -8858074192474104210L;
    /** 经纪人所属公司ID */
    public Long CompanyId;
    /** 经纪人所属公司名称 */
    public String CompanyName;
    /** 经纪人ID,方便进入经纪人详情 */
    public Long Id;
    /**
     * Boolean with no default, so null is possible alongside true and false;
     * Boolean.TRUE.equals(getIsExpert()) treats null as false.
     */
    public Boolean IsExpert;
    /** 是否网上经纪人 */
    public Boolean IsOnline;
    /** 租房案例数 */
    public Long LeaseCount;
    /** 经纪人级别 */
    public Integer Level;
    /** 经纪人姓名 */
    public String Name;
    /** 照片 */
    public String Photo;
    /** 及时响应率 */
    public Double ReplyRate;
    /** 经纪人所在门店ID */
    public Long StoreId;

    /** 经纪人所在门店名称 */
    public String StoreName;
    /** 二手房成交案例数 */
    public Long TradeCount;

    public Long getCompanyId() {
        return CompanyId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public Long getId() {
        return Id;
    }

    public Boolean getIsExpert() {
        return IsExpert;
    }

    public Boolean getIsOnline() {
        return IsOnline;
    }

    /**
     * The lease and trade counts are boxed Longs, so an unset count is null rather than 0; check
     * both for null before adding them.
     */
    public Long getLeaseCount() {
        return LeaseCount;
    }

    public Integer getLevel() {
        return Level;
    }

    public String getName() {
        return Name;
    }

    public String getPhoto() {
        return Photo;
    }

    /**
     * Double, so it may be null when no rate was set; unboxing it to double without a check throws
     * NullPointerException.
     */
    public Double getReplyRate() {
        return ReplyRate;
    }

    public Long getStoreId() {
        return StoreId;
    }

    public String getStoreName() {
        return StoreName;
    }

    public Long getTradeCount() {
        return TradeCount;
    }

    public void setCompanyId(Long companyId) {
        CompanyId = companyId;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setId(Long id) {
        Id = id;
    }

    public void setIsExpert(Boolean isExpert) {
        IsExpert = isExpert;
    }

    public void setIsOnline(Boolean isOnline) {
        IsOnline = isOnline;
    }

    public void setLeaseCount(Long leaseCount) {
        LeaseCount = leaseCount;
    }

    public void setLevel(Integer level) {
        Level = level;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public void setReplyRate(Double replyRate) {
        ReplyRate = replyRate;
    }

    public void setStoreId(Long storeId) {
        StoreId = storeId;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public void setTradeCount(Long tradeCount) {
        TradeCount = tradeCount;
    }

}
