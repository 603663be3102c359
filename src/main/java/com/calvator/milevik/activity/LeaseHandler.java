package com.calvator.milevik.activity;

/**
 * After unfollowing the broker.
 */
public class LeaseHandler extends AttentionHandler {

	public LeaseHandler(BrokerActivity activity) {
		super(activity, false);
	}
}
