/*
 * One page of second-hand house listings: PageResultBean's paging data plus the List of trades.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

/**
 * 二手房列表
 */
public class TradeListResultBean extends PageResultBean {
	private static final long serialVersionUID = 1724322089114600135L;
	public ArrayList<Trade> List;

	public ArrayList<Trade> getList() {
		return List;
	}

	public void setList(ArrayList<Trade> list) {
		List = list;
	}
}
