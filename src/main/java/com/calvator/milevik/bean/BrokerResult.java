/*
 * Carries a single DetailBroker, held in a lowercase field named broker, on top of
 * BaseResultBean's fields.
 */
package com.calvator.milevik.bean;

public class BrokerResult extends BaseResultBean {
	private static final long serialVersionUID = -4838626345449595483L;
	public DetailBroker broker;
	public DetailBroker getBroker() {
		return broker;
	}

	public void setBroker(DetailBroker broker) {
		this.broker = broker;
	}


}
