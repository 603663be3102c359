/*
 * Lighter broker record than Broker: Id, Name, Photo, an IsExpert flag, and lease and trade
 * counts, with no company, phone or service-area fields. All fields are boxed, so each reads null
 * until set.
 */
package com.calvator.milevik.bean.collector;

public class RoundBroker {
	
	public Long Id;
	public Boolean IsExpert;
	public Long LeaseCount;
	public String Name;
	public String Photo;
	public Long TradeCount;
	public Long getId() {
		return Id;
	}
	public Boolean getIsExpert() {
		return IsExpert;
	}
	public Long getLeaseCount() {
		return LeaseCount;
	}
	public String getName() {
		return Name;
	}
	public String getPhoto() {
		return Photo;
	}
	public Long getTradeCount() {
		return TradeCount;
	}
	public void setId(Long id) {
		Id = id;
	}
	public void setIsExpert(Boolean isExpert) {
		IsExpert = isExpert;
	}
	public void setLeaseCount(Long leaseCount) {
		LeaseCount = leaseCount;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}
	public void setTradeCount(Long tradeCount) {
		TradeCount = tradeCount;
	}
	
}
