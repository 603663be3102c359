/*
 * Holds one broker's description as six plain fields, filled either all at once through the
 * six-argument constructor or one by one through setters, and read back through matching getters;
 * no field is checked or derived.
 */
package com.milevik.plugin.message.model;

/**
 * 经济人描述类
 *
 */
public class AgentDescroption {
    //经济人姓名
    private String BrokerName;
    //所属集团名称
    private String CompanyName;
    //门店名
    private String StoreName;
    //经济人类型
    private int BrokerType;
    //电话
    private String Tel;
    //经纪人经历
    private String Intr;

    /**
     * Leaves every String field null and BrokerType at 0 until the setters are called.
     */
    public AgentDescroption()
    {
    }

    /**
     * Arguments are taken in the same order as the fields are declared, and none is checked, so
     * nulls pass straight through.
     */
    public AgentDescroption(String brokerName,String companyName,String storeName,int brokerType,String tel,String intr)
    {
        BrokerName = brokerName;
        CompanyName = companyName;
        StoreName = storeName;
        BrokerType = brokerType;
        Tel = tel;
        Intr = intr;
    }

    public String getBrokerName(){
        return BrokerName;
    }

    public int getBrokerType() {
        return BrokerType;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getIntr() {
        return Intr;
    }

    public String getStoreName() {
        return StoreName;
    }

    public String getTel() {
        return Tel;
    }

    public void setBrokerName(String brokerName) {
        BrokerName = brokerName;
    }

    public void setBrokerType(int brokerType) {
        BrokerType = brokerType;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setIntr(String intr) {
        Intr = intr;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public void setTel(String tel) {
        Tel = tel;
    }
}
