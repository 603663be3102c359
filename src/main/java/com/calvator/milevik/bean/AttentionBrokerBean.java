/*
 * Adds a Cid string and a CustId to what CityListBean holds; CustId is a boxed Long, so it stays
 * null until set.
 */
package com.calvator.milevik.bean;

public class AttentionBrokerBean extends CityListBean {

    public String Cid;

    public Long CustId;

    private static final long serialVersionUID = 8170119479563994764L;

    public String getCid() {
        return Cid;
    }

    public Long getCustId() {
        return CustId;
    }

    public void setCid(String Cid) {
        this.Cid = Cid;
    }

    public void setCustId(Long CustId) {
        this.CustId = CustId;
    }

}
