/*
 * One page of the brokers who answered a rent or buy request: PageResultBean's paging data plus
 * the List.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

/**
 * 求租求购后抢单的经纪人
 */
public class ReqCustListResult extends PageResultBean {
	private static final long serialVersionUID = 2058331227076944944L;
	public ArrayList<BrokerList> List;

	public ArrayList<BrokerList> getList() {
		return List;
	}

	public void setList(ArrayList<BrokerList> list) {
		List = list;
	}
}
