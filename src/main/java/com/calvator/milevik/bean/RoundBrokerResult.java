/*
 * Adds a RoundBroker list to BaseResultBean; the setter keeps the caller's list reference, not a
 * copy.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class RoundBrokerResult extends BaseResultBean {
	private static final long serialVersionUID = -6201568964132735311L;
	
	
	public ArrayList<RoundBroker> Brokers;

	public ArrayList<RoundBroker> getBrokers() {
		return Brokers;
	}

	public void setBrokers(ArrayList<RoundBroker> brokers) {
		Brokers = brokers;
	}
	
	
}
