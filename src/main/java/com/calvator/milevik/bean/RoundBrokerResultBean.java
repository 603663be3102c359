/*
 * Extends BaseResultBean with a Brokers list of RoundBroker; the field stays null until setBrokers
 * or a direct assignment fills it.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

public class RoundBrokerResultBean extends BaseResultBean {

	private static final long serialVersionUID = 1531841627806380785L;

	public ArrayList<RoundBroker> Brokers;

	public ArrayList<RoundBroker> getBrokers() {
		return Brokers;
	}

	public void setBrokers(ArrayList<RoundBroker> brokers) {
		Brokers = brokers;
	}

}
