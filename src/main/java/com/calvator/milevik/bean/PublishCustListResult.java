/*
 * One page of the brokers who answered a published listing: PageResultBean's paging data plus the
 * List.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

/**
 * 发布房源后抢单的经纪人
 */
public class PublishCustListResult extends PageResultBean {
	private static final long serialVersionUID = -2814409114471009789L;
	public ArrayList<BrokerList> List;

	public ArrayList<BrokerList> getList() {
		return List;
	}

	public void setList(ArrayList<BrokerList> list) {
		List = list;
	}
}
