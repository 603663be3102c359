/*
 * Request bean keyed by a publication ID. It extends CityListBean rather than CityBean and adds
 * the publication, client and customer IDs as public, nullable fields with plain accessors.
 */
package com.calvator.milevik.bean;

/**
 * 发布ID获取案例
 * 
 */
public class PublishCustListBean extends CityListBean {

    private static final long serialVersionUID = -6268351827777158331L;

    /**
     * 发布ID
     */
    public Long PublishId;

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

    public Long getPublishId() {
        return PublishId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public void setCustId(Long custId) {
        CustId = custId;
    }

    public void setPublishId(Long publishId) {
        PublishId = publishId;
    }

}
