/*
 * Request to cancel a published demand, carrying its ID plus the client and customer IDs over
 * CityBean; unlike PublishCancelBean it declares no serialVersionUID.
 */
package com.calvator.milevik.bean;

/**
 * 发布需求取消
 * 
 */
public class ReqCancelBean extends CityBean {

    /**
     * 发布ID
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
