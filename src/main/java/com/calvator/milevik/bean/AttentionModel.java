/*
 * Keeps its fields private, unlike the sibling beans, and adds them to CityBean. CustId is a boxed
 * Long that starts null, while TargetCustId and Type are primitives that read as 0 when never set,
 * so an unset target cannot be told apart from an id of 0.
 */
package com.calvator.milevik.bean;

public class AttentionModel extends CityBean {

    private String Cid;
    private Long CustId = null;
    private long TargetCustId;
    private int Type;


    public String getCid() {
        return Cid;
    }

    public Long getCustId() {
        return CustId;
    }

    public long getTargetCustId() {
        return TargetCustId;
    }

    public int getType() {
        return Type;
    }

    public void setCid(String Cid) {
        this.Cid = Cid;
    }

    public void setCustId(Long CustId) {
        this.CustId = CustId;
    }

    public void setTargetCustId(long TargetCustId) {
        this.TargetCustId = TargetCustId;
    }

    public void setType(int Type) {
        this.Type = Type;
    }
}
