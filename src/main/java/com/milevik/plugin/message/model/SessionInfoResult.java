/*
 * Extends BaseResult with a customer name and a photo string, so the error code and message come
 * from the parent.
 */
package com.milevik.plugin.message.model;

/**
 * 会话信息
 *
 */
public class SessionInfoResult extends BaseResult {
    private String CustName;
    private String Photo;

    /**
     * Leaves both strings null and the inherited code at 0.
     */
    public SessionInfoResult()
    {
    }

    public String getCustName() {
        return CustName;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setCustName(String custName) {
        CustName = custName;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }
}
