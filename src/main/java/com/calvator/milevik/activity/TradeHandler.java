package com.calvator.milevik.activity;

/**
 * After following the broker.
 */
public class TradeHandler extends AttentionHandler {

	public TradeHandler(BrokerActivity activity) {
		super(activity, true);
	}
}
