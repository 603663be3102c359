/*
 * One page of followed brokers: PageResultBean's paging data plus the Brokers list, which stays
 * null until set.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

/**
 * 我关注的经纪人列表
 */
public class AttentionBrokerResult extends PageResultBean {
	private static final long serialVersionUID = -2875293200062377941L;
	public ArrayList<AttentionBroker> Brokers;

	public ArrayList<AttentionBroker> getBrokers() {
		return Brokers;
	}

	public void setBrokers(ArrayList<AttentionBroker> brokers) {
		Brokers = brokers;
	}
}
