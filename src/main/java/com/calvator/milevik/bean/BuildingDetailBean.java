/*
 * Extends CityBean with an Id and three Boolean flags for lease, trade and round brokers.
 */
package com.calvator.milevik.bean;

public class BuildingDetailBean extends CityBean {
	private static final long serialVersionUID = 4565571966784229022L;
	public Long Id;
	/**
	 * The flags are Boolean objects, so null is distinct from false; unboxing a null flag throws.
	 */
	public Boolean HasLease;
	public Boolean HasTrade;
	public Boolean HasRoundBrokers;
	public Long getId() {
		return Id;
	}
	public Boolean getHasLease() {
		return HasLease;
	}
	public Boolean getHasTrade() {
		return HasTrade;
	}
	public Boolean getHasRoundBrokers() {
		return HasRoundBrokers;
	}
	public void setId(Long id) {
		Id = id;
	}
	public void setHasLease(Boolean hasLease) {
		HasLease = hasLease;
	}
	public void setHasTrade(Boolean hasTrade) {
		HasTrade = hasTrade;
	}
	public void setHasRoundBrokers(Boolean hasRoundBrokers) {
		HasRoundBrokers = hasRoundBrokers;
	}
	
}
