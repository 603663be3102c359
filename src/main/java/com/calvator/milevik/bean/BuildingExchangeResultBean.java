/*
 * One page of an estate's transaction records: PageResultBean's paging data plus the Exchanges
 * list, null until set.
 */
package com.calvator.milevik.bean;

import java.util.ArrayList;

/**
 * 小区成交记录
 */
public class BuildingExchangeResultBean extends PageResultBean {
	private static final long serialVersionUID = -3026239342489546536L;
	public ArrayList<Exchange> Exchanges;

	public ArrayList<Exchange> getExchanges() {
		return Exchanges;
	}

	public void setExchanges(ArrayList<Exchange> exchanges) {
		Exchanges = exchanges;
	}
}
