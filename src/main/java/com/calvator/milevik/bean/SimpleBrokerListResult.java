/*
 * Extends PageResultBean, not BaseResultBean, and adds a Brokers list of SimpleBroker; the setter
 * keeps the caller's list reference.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class SimpleBrokerListResult extends PageResultBean {

	private static final long serialVersionUID = -723622311880923650L;

	public ArrayList<SimpleBroker> Brokers;

	public ArrayList<SimpleBroker> getBrokers() {
		return Brokers;
	}

	public void setBrokers(ArrayList<SimpleBroker> brokers) {
		Brokers = brokers;
	}
}
