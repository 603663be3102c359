/*
 * Paged result that carries the collected Trade items in the public Trades list; the getter and
 * setter read and write that same field.
 */
package com.calvator.milevik.bean.collector;

import com.calvator.milevik.bean.PageResultBean;
import java.util.ArrayList;

/**
 * 我收藏的二手房
 */
public class TradeCollectorListResult extends PageResultBean {
	private static final long serialVersionUID = 1847965117233160335L;
	public ArrayList<Trade> Trades;

	public ArrayList<Trade> getTrades() {
		return Trades;
	}

	public void setTrades(ArrayList<Trade> trades) {
		Trades = trades;
	}
}
