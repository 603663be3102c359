/*
 * Extends BaserCollectorBean with a nested Broker record, a Cid string and an IsAttention flag.
 */
package com.calvator.milevik.bean.collector;

public class BrokerCollectorBean extends BaserCollectorBean{

	private static final long serialVersionUID = -1048774102306475060L;
	public Broker BrokerInfo;
	public String Cid;
	/**
	 * Boxed Boolean, so it may be null, and a bare if on it then throws NullPointerException.
	 */
	public Boolean IsAttention;
	public Broker getBrokerInfo() {
		return BrokerInfo;
	}
	public String getCid() {
		return Cid;
	}
	public Boolean getIsAttention() {
		return IsAttention;
	}
	public void setBrokerInfo(Broker brokerInfo) {
		BrokerInfo = brokerInfo;
	}
	public void setCid(String cid) {
		Cid = cid;
	}
	public void setIsAttention(Boolean isAttention) {
		IsAttention = isAttention;
	}
	
}
