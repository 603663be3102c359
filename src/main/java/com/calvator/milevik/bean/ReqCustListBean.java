/*
 * List request keyed by a demand ID, built on CityListBean and adding client and customer IDs. All
 * three are nullable reference types with plain accessors.
 */
package com.calvator.milevik.bean;

/**
 * 获取发布需求的客户
 * 
 */
public class ReqCustListBean extends CityListBean {

    /**
     * 需求ID
     */
    public Long ReqId;

    /** 客户端信息 */
    public String ClientId;

    /** 手机ID */
    public Long CustId;

    public String getClientId() {
        return ClientId;
    }

    public Long getCustId() {
        return CustId;
    }

    public Long getReqId() {
        return ReqId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public void setCustId(Long custId) {
        CustId = custId;
    }

    public void setReqId(Long reqId) {
        ReqId = reqId;
    }

}
