/*
 * One page of bus line search results: PageResultBean's paging data plus the Buses list.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

/**
 * 公交线路搜索结果
 */
public class BusResult extends PageResultBean {
	private static final long serialVersionUID = -3521289658049934810L;
	public ArrayList<Bus> Buses;

	public ArrayList<Bus> getBuses() {
		return Buses;
	}

	public void setBuses(ArrayList<Bus> buses) {
		Buses = buses;
	}
}
