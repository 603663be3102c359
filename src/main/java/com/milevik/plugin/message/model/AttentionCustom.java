/*
 * Carries one followed-customer record: two numeric ids, a string Cid, display data, a star flag,
 * and a creation time kept as a String rather than a date type. Values go in through the
 * ten-argument constructor or the setters and come out unchanged through the getters.
 */
package com.milevik.plugin.message.model;

/**
 * 关注客户
 *
 */
public class AttentionCustom {
    private long Id;
    private String Cid;
    private long CustId;
    private String Name;
    private String Photo;
    private String Label;
    private boolean IsStar;
    private String Phone;
    private String Remark;
    private String CreateTime;

    /**
     * Starts with both ids at 0, IsStar false and every String null.
     */
    public AttentionCustom()
    {
    }

    /**
     * The ten arguments follow the field order, and createTime is stored as given, with no parsing
     * or format check.
     */
    public AttentionCustom(long id,String cid,long custId,String name,String photo,String label,boolean isStar ,String phone,String remark,String createTime)
    {
        Id = id;
        Cid = cid;
        CustId = custId;
        Name = name;
        Photo = photo;
        Label = label;
        IsStar = isStar;
        Phone = phone;
        Remark = remark;
        CreateTime = createTime;
    }

    public String getCid(){
        return Cid;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public long getCustId() {
        return CustId;
    }

    public long getId() {
        return Id;
    }

    public String getLabel() {
        return Label;
    }

    public String getName() {
        return Name;
    }

    public String getPhone() {
        return Phone;
    }

    public String getPhoto() {
        return Photo;
    }

    public String getRemark() {
        return Remark;
    }

    /**
     * The boolean getter uses the is prefix on the name Star, while its setter below is named
     * setIsStar.
     */
    public boolean isStar() {
        return IsStar;
    }

    public void setCid(String cid) {
        Cid = cid;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setCustId(long custId) {
        CustId = custId;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setIsStar(boolean isStar) {
        IsStar = isStar;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
