/*
 * Request bean for cancelling a publication, carrying the publication ID plus the client and
 * customer IDs on top of the CityBean fields. Each field is public and nullable, with plain
 * getters and setters.
 */
package com.calvator.milevik.bean;

/**
 * 发布信息取消
 * 
 */
public class PublishCancelBean extends CityBean {

    private static final long serialVersionUID = 8726548860933670612L;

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
