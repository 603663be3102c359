/*
 * Reuses AttentionTask and sends its result to the broker screen's tradeHandler.
 */
package com.calvator.milevik.activity;

/**
 * Follows the broker (Type 0).
 */
public class TradeAttentionTask extends AttentionTask {

	public TradeAttentionTask(BrokerActivity activity) {
		super(activity, activity.tradeHandler);
	}
}
