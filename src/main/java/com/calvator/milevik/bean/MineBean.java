/*
 * Request for the "mine" lists, adding a client id, an internal customer id and a publish type to
 * CityListBean. All three are null until set.
 */
package com.calvator.milevik.bean;

/**
 * @ClassName: MineBean
 * @Description:请求我的列表的数据Bean
 */
public class MineBean extends CityListBean {
   public String ClientId;//个推标志
   public Long CustId;//内网用户id
   public Integer PublishType;//二手
 
public String getClientId() {
	return ClientId;
}
public Long getCustId() {
	return CustId;
}
public Integer getPublishType() {
	return PublishType;
}
public void setClientId(String clientId) {
	ClientId = clientId;
}
public void setCustId(Long custId) {
	CustId = custId;
}
public void setPublishType(Integer publishType) {
	PublishType = publishType;
}

}
