/*
 * Adds an Id and a primitive HasDescription flag, which reads false until set, to CityBean.
 */
package com.calvator.milevik.bean;

public class BrokerBean extends CityBean{
	public Long Id;
	public boolean  HasDescription;
	public Long getId() {
		return Id;
	}
	public void setId(Long id) {
		Id = id;
	}
	public boolean isHasDescription() {
		return HasDescription;
	}
	public void setHasDescription(boolean hasDescription) {
		HasDescription = hasDescription;
	}
	
}
