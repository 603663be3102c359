/*
 * New-house list request adding a DeliveryDate string and a numeric Status to the HouseListBean
 * filters. Status is an Integer, the same type as NewStatus.Id.
 */
package com.calvator.milevik.bean;

/**
 * 请求新房列表的数据实体类
 * 
 * @ClassName: NewListBean
 */
public class NewListBean extends HouseListBean {

	private static final long serialVersionUID = -1069841368502343568L;
	public String DeliveryDate;
	public Integer Status;

	public String getDeliveryDate() {
		return DeliveryDate;
	}

	public Integer getStatus() {
		return Status;
	}

	public void setDeliveryDate(String deliveryDate) {
		DeliveryDate = deliveryDate;
	}

	public void setStatus(Integer status) {
		Status = status;
	}

}
