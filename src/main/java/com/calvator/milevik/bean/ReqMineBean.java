/*
 * List request for the caller's own demands, adding to CityListBean the client ID, the customer ID
 * and a demand type, each nullable and with plain accessors.
 */
package com.calvator.milevik.bean;

/**
 * 获取我的发布
 * 
 */
public class ReqMineBean extends CityListBean {

    /** 客户端信息 */
    public String ClientId;

    /**
     * 发布需求类型
     */
    public Integer ReqType;
    /** 手机ID */
    public Long CustId;

    public String getClientId() {
        return ClientId;
    }

    public Long getCustId() {
        return CustId;
    }

    public Integer getReqType() {
        return ReqType;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public void setCustId(Long custId) {
        CustId = custId;
    }

    public void setReqType(Integer reqType) {
        ReqType = reqType;
    }

}
