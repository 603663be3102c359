/*
 * Extends BaserCollectorBean with one nested Trade record, null until setTradeInfo is called.
 */
package com.calvator.milevik.bean.collector;

public class TradeCollectorBean extends BaserCollectorBean{

	private static final long serialVersionUID = 7146082619598341336L;
	public Trade TradeInfo;
	
	public Trade getTradeInfo() {
		return TradeInfo;
	}
	public void setTradeInfo(Trade tradeInfo) {
		TradeInfo = tradeInfo;
	}
	
}
